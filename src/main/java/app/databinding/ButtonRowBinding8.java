/*
 * Holds typed references to the title text and the two buttons of the button_row_8 layout, and
 * offers static bind and inflate entry points that all reach the data binding library with that
 * layout id. The short overloads supply the default binding component and delegate to the longer
 * ones, which cast the library's result to this type.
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
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ButtonRowBinding8 extends ViewDataBinding {

    @NonNull
    public final ButtonPlus primaryButton;
    @NonNull
    public final ButtonPlus secondaryButton;
    @NonNull
    public final TextViewPlus titleText;

    /**
     * Called by the concrete binding with views already looked up from the inflated layout. The
     * label argument becomes titleText, and the base constructor receives the component, root and
     * local field count unchanged.
     */
    public ButtonRowBinding8(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus label, ButtonPlus primaryButton, ButtonPlus secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = label;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static ButtonRowBinding8 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonRowBinding8 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonRowBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonRowBinding8 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library builds the binding registered for button_row_8 from this view, so the view
        // is expected to come from that layout.
        return (ButtonRowBinding8) ViewDataBinding.bind(bindingComponent, view, R.layout.button_row_8);
    }

    @Deprecated
    @NonNull
    public static ButtonRowBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToParent false gives back a detached root, which the caller
        // must add to a hierarchy itself.
        return (ButtonRowBinding8) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_8, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ButtonRowBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ButtonRowBinding8) ViewDataBinding.inflateInternal(inflater, R.layout.button_row_8, parent, attachToParent, bindingComponent);
    }
}
