/*
 * Abstract binding type for the image_container layout, holding its ImageView and LinearLayout.
 * Its static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.image_container. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The data binding library picks the concrete type that is
 * returned for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses pass in views they have already looked up; this constructor only stores them after
   * the ViewDataBinding setup.
   */
  public ImageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_container, null, false, component);
  }

  public static ImageContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for image_container is an ImageContainerBinding.
    return (ImageContainerBinding)bind(component, view, R.layout.image_container);
  }
}
