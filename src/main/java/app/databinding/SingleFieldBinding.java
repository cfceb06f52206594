/*
 * Declares the typed binding for the single_field_form layout, which exposes one labelled text
 * field. Each static factory either inflates that layout through ViewDataBinding.inflateInternal
 * or wraps an existing root through ViewDataBinding.bind. The shorter overloads fill in
 * DataBindingUtil's default component.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SingleFieldBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithLabel fieldView;

    /**
     * Only keeps the field reference. localFieldCount goes to ViewDataBinding unchanged.
     */
    public SingleFieldBinding(Object bindingComponent, View root, int localFieldCount, EditTextWithLabel fieldView) {
        super(bindingComponent, root, localFieldCount);
        this.fieldView = fieldView;
    }

    @NonNull
    public static SingleFieldBinding inflateView(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root has no parent layout params and is left
        // detached.
        return inflateViewWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleFieldBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component is passed through to the four-argument factory.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleFieldBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast narrows to this type. The concrete class is the one the data binding mapper
        // registered for R.layout.single_field_form.
        return (SingleFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.single_field_form, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SingleFieldBinding inflateViewWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to calling inflateViewWithComponent with a null parent and attachToParent
        // false.
        return (SingleFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.single_field_form, (ViewGroup) null, false, bindingComponent);
    }

    public static SingleFieldBinding bindView(@NonNull View view) {
        // The view must be a single_field_form root, because bind looks up its binding by that
        // layout id.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleFieldBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts what bind returns for R.layout.single_field_form to this type.
        return (SingleFieldBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.single_field_form);
    }
}
