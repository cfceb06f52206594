/*
 * Gives typed access to the radio button and its text label in the radio_button_text layout and
 * declares no bindable variables. The short inflate and bind overloads pass DataBindingUtil's
 * default component to the component-taking overloads. Those call inflateInternal to build a new
 * tree, or ViewDataBinding.bind to wrap an existing one. Both paths are keyed to
 * R.layout.radio_button_text, so the binding returned always matches that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class RadioButtonTextBinding extends ViewDataBinding {
    /**
     * The radio button is typed as AppCompatRadioButton, so callers can use its checked-state
     * methods directly.
     */
    @NonNull
    public final AppCompatRadioButton circle;

    @NonNull
    public final AppCompatTextView text;

    /**
     * The super call registers the root view and the local field count first; both views then go
     * into final fields that are set only here.
     */
    public RadioButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatRadioButton circle, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circle = circle;
        this.text = text;
    }

    @NonNull
    public static RadioButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; a non-null root with false attach gives the new view
        // layout parameters without adding it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RadioButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Names the layout resource for the parent-aware path; the parentless overload below names
        // the same id.
        return inflateInternal(inflater, R.layout.radio_button_text, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static RadioButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RadioButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
        // Passing null and false returns a detached view with no parent layout parameters.
        return inflateInternal(inflater, R.layout.radio_button_text, null, false, bindingComponent);
    }

    public static RadioButtonTextBinding bind(@NonNull View view) {
        // Meant for a view that is already inflated from this layout, so the tree is not inflated
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioButtonTextBinding bind(@NonNull View view,
                                              @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from radio_button_text.
        return (RadioButtonTextBinding)bind(bindingComponent, view, R.layout.radio_button_text);
    }
}
