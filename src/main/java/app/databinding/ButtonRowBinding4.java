/*
 * Typed binding for the button_row_4 layout that exposes only its root view: the constructor
 * receives a button, two text views and an image view but keeps none of them. Inflation goes
 * through ViewDataBinding.inflateInternal and attaching to an existing view goes through
 * ViewDataBinding.bind, both with R.layout.button_row_4. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonRowBinding4 extends ViewDataBinding {
    /**
     * The four view arguments are dropped, so callers must look those views up from getRoot()
     * themselves; only the base class state is set.
     */
    public ButtonRowBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton appCompatButton, AppCompatTextView nextTitle, AppCompatTextView backTitle, ImageView check) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ButtonRowBinding4 inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonRowBinding4 inflateViewAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonRowBinding4 inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params; either way the binding is returned, not the root.
        return (ButtonRowBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_4, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ButtonRowBinding4 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ButtonRowBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_4, null, false, bindingComponent);
    }

    public static ButtonRowBinding4 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonRowBinding4 bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ButtonRowBinding4) ViewDataBinding.bind(bindingComponent, view, R.layout.button_row_4);
    }
}
