/*
 * Exposes the button of the image_button layout and provides static factories that wrap an
 * existing view or inflate that layout. Every factory ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.image_button, using DataBindingUtil's default component unless one
 * is supplied, and casts the result to ImageButtonBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ImageButtonBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  public ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView buttonIcon
      , AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * The view must come from the image_button layout; a binding of any other type fails the cast in
   * bindWithComponent.
   */
  public static ImageButtonBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageButtonBinding bindWithComponent(@NonNull View view,
	@Nullable Object component) {
     return (ImageButtonBinding) ViewDataBinding.bind(component, view, R.layout.image_button);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateDetached with the default component: the root is created but not attached to
    // any parent.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageButtonBinding inflateWithParent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonBinding inflateWithComponent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent,
	@Nullable Object component) {
    return (ImageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_button, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ImageButtonBinding inflateDetached(@NonNull LayoutInflater inflater,
	@Nullable Object component) {
    return (ImageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_button, null, false, component);
  }
}
