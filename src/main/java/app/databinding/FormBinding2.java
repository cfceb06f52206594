/*
 * Holds the views of the form_2 layout, namely four labelled text inputs, two toggles, a divider,
 * a save button and the binding of an included layout. It also offers static entry points that
 * inflate that layout or wrap an already inflated view. Each entry point asks the data binding
 * library for the binding of form_2 and casts it to this type. That cast holds only when the
 * layout's concrete binding extends this class. Overloads without a component use the default one
 * and delegate to the deprecated overloads that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class FormBinding2 extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel nameInput;
    @NonNull
    public final EditTextWithLabel emailInput;
    @NonNull
    public final AppCompatToggleButton enabledToggle;
    @NonNull
    public final EditTextWithLabel phoneInput;

    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final EditTextWithLabel addressInput;
    /**
     * The included layout's own binding object rather than a view; its views and variables are
     * reached through it.
     */
    @NonNull
    public final ToggleBarBinding includedLayout;
    @NonNull
    public final AppCompatToggleButton activeToggle;

    /**
     * Only assigns the references handed over by the subclass constructor, which resolves and
     * casts them from the mapped bindings array.
     */
    public FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithLabel nameInput
        , EditTextWithLabel emailInput
        , AppCompatToggleButton enabledToggle
        , EditTextWithLabel phoneInput
        , View divider
        , AppCompatButton saveButton
        , EditTextWithLabel addressInput
        , ToggleBarBinding includedLayout
        , AppCompatToggleButton activeToggle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.enabledToggle = enabledToggle;
        this.phoneInput = phoneInput;
        this.divider = divider;
        this.saveButton = saveButton;
        this.addressInput = addressInput;
        this.includedLayout = includedLayout;
        this.activeToggle = activeToggle;
    }

    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through unchanged, so attaching happens only when the
        // caller asks for it.
        return (FormBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.form_2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view to a hierarchy.
        return (FormBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.form_2, null, false, bindingComponent);
    }
    public static FormBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FormBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view inflated from form_2; any other layout fails the cast.
        return (FormBinding2)bind(bindingComponent, view, R.layout.form_2);
    }
}
