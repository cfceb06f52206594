/*
 * Abstract data-binding holder for the button_image layout that keeps only its button as a field.
 * The inflate and bind overloads pass R.layout.button_image to ViewDataBinding. Where the caller
 * gives no component, they substitute DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonImageBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  public ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cornerImage, AppCompatButton button, AppCompatTextView titleText) {
    // The component, root and local field count go to ViewDataBinding before the button reference
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result from inflateInternal as ButtonImageBinding.
    return ViewDataBinding.<ButtonImageBinding>inflateInternal(inflater, R.layout.button_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonImageBinding>inflateInternal(inflater, R.layout.button_image, null, false, component);
  }

  public static ButtonImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from button_image, since that layout ID decides
    // which binding class is created.
    return (ButtonImageBinding)ViewDataBinding.bind(component, view, R.layout.button_image);
  }
}
