/*
 * Abstract view binding for the confirm_buttons layout, giving typed access to a confirm button, a
 * cancel button and a message text view. Every static factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the confirm_buttons layout id. The
 * overloads without a component argument pass DataBindingUtil's default component. There are no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ConfirmButtonsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Views are matched to fields by parameter position, so the concrete binding must pass them in
     * exactly this order.
     */
    public ConfirmButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton confirmButton
            , AppCompatButton cancelButton
            , AppCompatTextView titleText
            , AppCompatTextView messageText
            , AppCompatTextView subtitleText
    ) {
        // Hands the binding component, root view and local field count to ViewDataBinding, which
        // Java requires before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or only takes its layout
     * parameters from root.
     */
    @NonNull
    public static ConfirmButtonsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmButtonsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view inflated from confirm_buttons, so no new views are created.
     */
    public static ConfirmButtonsBinding bind(@NonNull android.view.View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmButtonsBinding bindWithComponent(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast holds because the library chooses the binding class from the confirm_buttons
        // layout id passed here.
        return (ConfirmButtonsBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.confirm_buttons);
    }

    @Deprecated
    @NonNull
    public static ConfirmButtonsBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Builds a detached tree that has no parent and is not attached.
        return (ConfirmButtonsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.confirm_buttons, null,
                false, component);
    }

    @Deprecated
    @NonNull
    public static ConfirmButtonsBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component
    ) {
        return (ConfirmButtonsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.confirm_buttons, root,
                attachToRoot, component);
    }
}
