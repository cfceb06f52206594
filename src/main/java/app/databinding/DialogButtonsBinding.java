/*
 * Holds the five views of the dialog_buttons layout and offers static entry points that either
 * inflate that layout or wrap a view already inflated from it. Every entry point goes through the
 * data binding library, which builds the concrete binding for the layout. The cast to this type
 * holds only when that binding extends this class. The shorter overloads fill in the default
 * binding component and delegate to the deprecated ones that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Only stores the view references, which the subclass constructor supplies already cast;
     * _localFieldCount tells the base class how many observed values to reserve slots for.
     */
    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton
        , AppCompatImageView iconImage
        , AppCompatTextView titleText
        , AppCompatImageView closeIcon
        , AppCompatTextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.messageText = messageText;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one; the result is the same as
        // calling the four-argument form with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogButtonsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_buttons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (DialogButtonsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_buttons, null, false, bindingComponent);
    }
    public static DialogButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogButtonsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for a view already inflated from dialog_buttons; a view
        // from any other layout fails the cast.
        return (DialogButtonsBinding)bind(bindingComponent, view, R.layout.dialog_buttons);
    }
}
