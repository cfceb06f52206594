/*
 * Holds a typed reference to the button and to the nested progress-bar binding of the
 * button_content layout. It also offers static factories that either inflate that layout or bind a
 * root that is already inflated. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload hands
 * R.layout.button_content to the base class's bind or inflateInternal and casts the result. A
 * concrete subclass finds the views and passes them to the constructor, which runs the base
 * constructor before assigning the final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ButtonContentBinding extends ViewDataBinding  {

    @NonNull
    public final ButtonPlus button;

    @NonNull
    public final ProgressBarBinding content;

    public ButtonContentBinding(Object bindingComponent, View root, int localFieldCount
        , ButtonPlus button
        , ProgressBarBinding content
    ) {
        super(bindingComponent, root, localFieldCount);


        this.button = button;


        this.content = content;

    }

    public static ButtonContentBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonContentBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes that binding a view of R.layout.button_content yields an instance of
        // this class.
        return (ButtonContentBinding) bind(bindingComponent, root, R.layout.button_content);
    }

    @NonNull
    public static ButtonContentBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonContentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonContentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ButtonContentBinding) inflateInternal(inflater, R.layout.button_content, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ButtonContentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent together with attachToParent false leaves the inflated root detached and
        // without parent layout parameters, so the caller must add it to a hierarchy.
        return (ButtonContentBinding) inflateInternal(inflater, R.layout.button_content, null, false, bindingComponent);
    }
}
