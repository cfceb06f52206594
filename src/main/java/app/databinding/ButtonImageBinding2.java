/*
 * Declares an abstract data binding for the button_image_2 layout that exposes one button view and
 * offers factory methods to create it. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads wrap a view that was
 * already inflated from it. Overloads without a component argument supply DataBindingUtil's
 * default component.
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

public abstract class ButtonImageBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;

    public ButtonImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView icon, AppCompatButton button) {
        // super records the binding component, the root view and the count of observed local
        // fields before the button field is set.
        super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
  @NonNull
  public static ButtonImageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. That overload passes a null parent with attachToRoot
    // false, so the inflated root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static ButtonImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ButtonImageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.button_image_2, null, false, bindingComponent);
  }
    @NonNull
    public static ButtonImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static ButtonImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ButtonImageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.button_image_2, root, attachToRoot, bindingComponent);
  }
  public static ButtonImageBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
  public static ButtonImageBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for a view already inflated from button_image_2 instead of inflating a
        // new one, then casts it to this type.
        return (ButtonImageBinding2)bind(bindingComponent, view, R.layout.button_image_2);
  }
}
