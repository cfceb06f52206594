/*
 * Declares the binding for the radio_edit layout, which pairs a radio button with an edit text and
 * has no bindable variables. Both views are stored once as final fields by the constructor. Each
 * no-component inflate or bind overload adds DataBindingUtil's default component and delegates to
 * the deprecated overload, which names R.layout.radio_edit.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class RadioEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final AppCompatEditText editText;
    public RadioEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatRadioButton radioButton, AppCompatEditText editText) {
        // Sets up ViewDataBinding first, then assigns the two view fields, which do not change
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.editText = editText;
    }
    @NonNull
    public static RadioEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, which has no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RadioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated root is added to root. With false, a non-null root
        // supplies only the layout parameters.
        return ViewDataBinding.<RadioEditBinding>inflateInternal(inflater, R.layout.radio_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RadioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RadioEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the returned root is not part of any hierarchy until
        // the caller adds it.
        return ViewDataBinding.<RadioEditBinding>inflateInternal(inflater, R.layout.radio_edit, null, false, bindingComponent);
    }
    public static RadioEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RadioEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from R.layout.radio_edit. For any other layout, the returned binding
        // is a different type and the cast throws.
        return (RadioEditBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.radio_edit);
    }
}
