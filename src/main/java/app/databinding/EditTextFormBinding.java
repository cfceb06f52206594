/*
 * Gives typed access to the views of the edit_text_form layout: four labelled text fields and a
 * submit button, each held in a final field set once by the constructor. Every static factory ends
 * in ViewDataBinding's inflateInternal or bind with that layout id, and the result is cast to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that take it explicitly.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditTextFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final EditTextWithLabel firstField;

    @NonNull
    public final EditTextWithLabel fourthField;

    @NonNull
    public final EditTextWithLabel secondField;

    @NonNull
    public final EditTextWithLabel thirdField;

    /**
     * The constructor only stores the views it is given, and the parameter order (first, second,
     * third, submit, fourth) differs from the field order, so a subclass must pass its views in
     * exactly this order.
     */
    public EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditTextWithLabel firstField, EditTextWithLabel secondField,
            EditTextWithLabel thirdField, AppCompatButton submitButton,
            EditTextWithLabel fourthField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.submitButton = submitButton;
        this.fourthField = fourthField;
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // false, root is only used for layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixes which layout is inflated. If it is changed, the views must still
        // match the field types, or the casts in the concrete binding fail.
        return ViewDataBinding.<EditTextFormBinding>inflateInternal(inflater, R.layout.edit_text_form, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root has no parent
        // and the caller must add it to a hierarchy.
        return ViewDataBinding.<EditTextFormBinding>inflateInternal(inflater, R.layout.edit_text_form, null, false, bindingComponent);
    }

    public static EditTextFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditTextFormBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects the root view of an inflated edit_text_form layout. The result of the library
        // call is cast straight to this type.
        return (EditTextFormBinding)bind(bindingComponent, view, R.layout.edit_text_form);
    }
}
