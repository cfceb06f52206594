/*
 * Holds typed references to a label with a left and a right icon from the three_icon layout.
 * Static bind and inflate entry points send the three_icon layout id to the data binding library.
 * Calls without a component argument use DataBindingUtil's default component and forward to the
 * component-taking overloads, which cast the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ThreeIconBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Arguments are positional: left icon, label, right icon. Both icons share the
     * AppCompatImageView type, so reversing them in the concrete binding would still compile but
     * swap the fields.
     */
    public ThreeIconBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView leftIcon, AppCompatTextView label, AppCompatImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.label = label;
        this.rightIcon = rightIcon;
    }

    public static ThreeIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThreeIconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view from the three_icon layout, since the library picks the binding
        // registered for that id.
        return (ThreeIconBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.three_icon);
    }

    @Deprecated
    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ThreeIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.three_icon, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ThreeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ThreeIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.three_icon, parent, attachToParent, bindingComponent);
    }
}
