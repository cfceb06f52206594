/*
 * Declares the typed binding for the edit_form layout. It holds seven labelled text fields and a
 * save button as final references, plus a bindable enabled flag whose setter a subclass supplies.
 * The static factories either inflate edit_form through ViewDataBinding.inflateInternal or attach
 * to an already inflated view through ViewDataBinding.bind. The short forms pass DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditFormBinding4 extends ViewDataBinding {

    /**
     * Returned by getEnabled. Updating it is left to the abstract setEnabled in a concrete
     * subclass.
     */
    @Bindable
    public boolean enabled;
    @NonNull
    public final EditTextWithLabel nameField;
    @NonNull
    public final EditTextWithLabel emailField;
    @NonNull
    public final EditTextWithLabel phoneField;
    @NonNull
    public final EditTextWithLabel addressField;
    @NonNull
    public final EditTextWithLabel cityField;
    @NonNull
    public final EditTextWithLabel stateField;
    @NonNull
    public final EditTextWithLabel zipField;
    @NonNull
    public final MaterialButton saveButton;

    /**
     * Only stores the view references. localFieldCount goes to ViewDataBinding, which sizes its
     * observed-field slots from it.
     */
    public EditFormBinding4(Object bindingComponent, View root, int localFieldCount, EditTextWithLabel nameField, EditTextWithLabel emailField, EditTextWithLabel phoneField, EditTextWithLabel addressField, EditTextWithLabel cityField, EditTextWithLabel stateField, EditTextWithLabel zipField, MaterialButton saveButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.stateField = stateField;
        this.zipField = zipField;
        this.saveButton = saveButton;
    }

    @NonNull
    public static EditFormBinding4 inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no layout params from a
        // parent.
        return inflateViewWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditFormBinding4 inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to parent. When it is false,
        // parent only supplies layout params.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditFormBinding4 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class for R.layout.edit_form, and its generic return
        // type removes the need for a cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_form, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static EditFormBinding4 inflateViewWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as inflateViewWithComponent with a null parent and no attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_form, null, false, bindingComponent);
    }

    public static EditFormBinding4 bindView(@NonNull View view) {
        // The view must be the root of an edit_form inflation, because bind looks up the binding
        // for that layout id.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditFormBinding4 bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (EditFormBinding4) ViewDataBinding.bind(bindingComponent, view, R.layout.edit_form);
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Abstract, so each concrete binding decides how a new value reaches the views.
     */
    public abstract void setEnabled(boolean enabled);
}
