package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Binding for a form layout with two labelled text fields, a switch,
 * a footer container and two buttons.
 */
public abstract class SwitchFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final EditTextWithLabel secondEditText;
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final EditTextWithLabel labelledEditText;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final AppCompatButton footerButton;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field declaration
     * order. The observed-field count goes straight to ViewDataBinding.
     */
    public SwitchFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextWithLabel labelledEditText, AppCompatButton actionButton, EditTextWithLabel secondEditText, SwitchCompat enableSwitch, LinearLayout footerContainer, AppCompatButton footerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelledEditText = labelledEditText;
        this.actionButton = actionButton;
        this.secondEditText = secondEditText;
        this.enableSwitch = enableSwitch;
        this.footerContainer = footerContainer;
        this.footerButton = footerButton;
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     */
    public static SwitchFormBaseBinding bindView(@NonNull View root) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will bind an inflated view and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #bindView(View)} instead.
     */
    @Deprecated
    public static SwitchFormBaseBinding bindView(@NonNull View root,
                                                 @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the root holds a binding of another type. bind and
        // inflate use the same layout id, so both return this type.
        return (SwitchFormBaseBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.switch_form_base);
    }


    /**
     * This method inflates the view and returns a binding instance.
     */
    @NonNull
    public static SwitchFormBaseBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     */
    @NonNull
    public static SwitchFormBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component. If attachToParent is true, parent must not be
        // null.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will inflate the view and optionally attach it to the parent ViewGroup.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater,
     * ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static SwitchFormBaseBinding inflateView(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SwitchFormBaseBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.switch_form_base, parent, attachToParent, bindingComponent);
    }

    /**
     * This method inflates the view without a parent and returns a binding instance.
     *
     * @deprecated With bindingComponent parameter, use {@link #inflateView(LayoutInflater)}
     * instead.
     */
    @Deprecated
    @NonNull
    public static SwitchFormBaseBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root layout params from the XML
        // are not applied until the view is added to a parent.
        return (SwitchFormBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.switch_form_base, null, false, bindingComponent);
    }

}
