/*
 * Abstract view binding for the button_text layout, exposing a button, a title text view and an
 * included layout held as its own ConfirmDialogBinding. The static inflate and bind methods all
 * reduce to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the button_text layout
 * id. The shorter overloads fill in DataBindingUtil's default component. It declares no bindable
 * variables, so its fields only give typed access to views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;

    /**
     * An included layout appears as a nested binding rather than a plain view, so its own views
     * are reached through this object.
     */
    @NonNull
    public final ConfirmDialogBinding headerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * All three views are final and set only here, matched by parameter position.
     */
    public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton button
            , ConfirmDialogBinding headerLayout
            , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from button_text instead of creating one.
     */
    public static ButtonTextBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonTextBinding bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (ButtonTextBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.button_text);
    }

    @Deprecated
    @NonNull
    public static ButtonTextBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null root and false attachToRoot build a detached tree with no parent layout
        // parameters.
        return (ButtonTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.button_text, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static ButtonTextBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (ButtonTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.button_text, root,
                attachToRoot, component);
    }
}
