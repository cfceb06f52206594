/*
 * Binds the verification_code_3 layout, which holds a title, a divider, a progress bar, message
 * and resend text, a container for the code with its entry field, and a button container. It
 * declares no bindable variables and only exposes these views as final fields. Callers get an
 * instance from inflate, which builds a new tree, or from bind, which wraps a tree that already
 * exists. Each overload without a component argument passes DataBindingUtil's default component to
 * the overload that takes one, and that overload names R.layout.verification_code_3.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.VerificationCodeEntrySignInEditText;

public abstract class VerificationCodeBinding3 extends ViewDataBinding {
    /**
     * Typed as a plain View, so only the base View methods are available on the divider.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * A framework ProgressBar, so callers can change its visibility or progress directly through
     * this field.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final AppCompatTextView resendView;

    @NonNull
    public final LinearLayout codeContainer;

    /**
     * The code entry field has its own VerificationCodeEntrySignInEditText type, so behaviour
     * defined in that class is reached through this field.
     */
    @NonNull
    public final VerificationCodeEntrySignInEditText codeEntry;

    /**
     * A LinearLayout, so child views added to it are laid out in a single row or column.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    public VerificationCodeBinding3(Object _bindingComponent, View _root,
                                       int _localFieldCount, AppCompatTextView connectPreistView,
                                       AppCompatTextView titleTextView, View dividerView,
                                       AppCompatTextView helpButton, AppCompatTextView titleView,
                                       ProgressBar progressBar, AppCompatTextView messageView,
                                       AppCompatTextView resendView, ImageView securityView,
                                       LinearLayout codeContainer, VerificationCodeEntrySignInEditText codeEntry,
                                       LinearLayout buttonContainer) {
        // The super call has to come first and registers the root view and the local field count
        // with ViewDataBinding. Each stored view is then assigned exactly once, since the fields
        // are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.resendView = resendView;
        this.codeContainer = codeContainer;
        this.codeEntry = codeEntry;
        this.buttonContainer = buttonContainer;
    }

    @NonNull
    public static VerificationCodeBinding3 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root only provides layout parameters;
        // when attachToRoot is true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerificationCodeBinding3 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object bindingComponent) {
        // The parent-aware inflate path ends here with this resource id.
        return inflateInternal(inflater, R.layout.verification_code_3, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static VerificationCodeBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerificationCodeBinding3 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // Passing a null root and false returns a detached view with no layout parameters from a
        // parent.
        return inflateInternal(inflater, R.layout.verification_code_3, null, false, bindingComponent);
    }

    public static VerificationCodeBinding3 bind(@NonNull View view) {
        // Wraps an already inflated view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VerificationCodeBinding3 bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
        // The cast is valid only when the view was inflated from verification_code_3, because the
        // binding is looked up by that layout id.
        return (VerificationCodeBinding3)bind(bindingComponent, view, R.layout.verification_code_3);
    }
}
