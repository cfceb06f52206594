/*
 * Abstract binding for the single_button_3 layout that exposes one AppCompatButton. The inflate
 * overloads create it from that layout through inflateInternal, and the bind overloads wrap an
 * existing view. Both use DataBindingUtil's default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SingleButtonBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;

    public SingleButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
    // super stores the binding component, the root and the local field count before the button
    // field is assigned.
    this.button = button;
  }
  @NonNull
  public static SingleButtonBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static SingleButtonBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SingleButtonBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.single_button_3, null, false, bindingComponent);
  }
    @NonNull
    public static SingleButtonBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static SingleButtonBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout params.
        return (SingleButtonBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.single_button_3, root, attachToRoot, bindingComponent);
  }
  public static SingleButtonBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
  public static SingleButtonBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SingleButtonBinding3)bind(bindingComponent, view, R.layout.single_button_3);
  }
}
