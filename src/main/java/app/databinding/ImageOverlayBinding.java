/*
 * Declares the typed binding for the image_overlay layout, holding an image view and a plain
 * overlay view, with no bindable values. Each static bind or inflate overload ends in
 * ViewDataBinding's bind, for a view that already exists, or inflateInternal, for a new one.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View overlay;

  /**
   * Stores the two widgets; the local field count goes to the parent unchanged.
   */
  public ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.overlay = overlay;
  }

  @Deprecated
  public static ImageOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for image_overlay on an existing view and casts it to this type.
    return (ImageOverlayBinding)bind(component, view, R.layout.image_overlay);
  }

  public static ImageOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates image_overlay, attaching it to root only when attachToRoot is true.
    return (ImageOverlayBinding)inflateInternal(inflater, R.layout.image_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root is detached and its layout params are not
    // resolved against a parent.
    return (ImageOverlayBinding)inflateInternal(inflater, R.layout.image_overlay, null, false, component);
  }
}
