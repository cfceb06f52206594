/*
 * Gives typed access to the switch form's button, container, toggle, two labelled fields and hint
 * text, and supplies static factories that inflate R.layout.switch_form_5 or bind an existing
 * root, each cast to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take a component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Abstract binding for layout R.layout.switch_form_5 with no bindable variables; it only exposes the six views
 * passed to its constructor.
 */
public abstract class SwitchFormBinding5 extends ViewDataBinding {

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * The toggle is exposed directly, and this class registers no listener on it, so callers must
     * handle changes to its checked state.
     */
    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final EditTextWithLabel emailField;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final EditTextWithLabel phoneField;

    /**
     * Fields are filled in parameter order, so a subclass must pass the six views exactly as
     * listed; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public SwitchFormBinding5(final Object _bindingComponent, final View _root, final int _localFieldCount, final AppCompatButton submitButton, final RelativeLayout containerLayout, final SwitchCompat toggle, final EditTextWithLabel emailField, final AppCompatTextView hintText, final EditTextWithLabel phoneField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.containerLayout = containerLayout;
        this.toggle = toggle;
        this.emailField = emailField;
        this.hintText = hintText;
        this.phoneField = phoneField;
    }

    /**
     * Inflates without a parent, so the caller must add binding.getRoot() to a view tree.
     */
    @NonNull
    public static SwitchFormBinding5 inflateView(@NonNull final LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    // R.layout.switch_form_5 is the layout resource this binding belongs to.
    @Deprecated
    @NonNull
    public static SwitchFormBinding5 inflateView(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        // Passes a null parent and false, so inflateInternal returns a binding whose root is not
        // attached to anything.
        return (SwitchFormBinding5) inflateInternal(inflater, R.layout.switch_form_5, null, false, component);
    }

    @NonNull
    public static SwitchFormBinding5 inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component. attachToRoot true adds the root to root immediately; false
        // uses root only for layout params.
        return inflateViewAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchFormBinding5 inflateViewAttached(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (SwitchFormBinding5) inflateInternal(inflater, R.layout.switch_form_5, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from R.layout.switch_form_5 rather than inflating a
     * new one.
     */
    public static SwitchFormBinding5 bindView(@NonNull final View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchFormBinding5 bindViewWithComponent(@NonNull final View view,
            @Nullable final Object bindingComponent) {
        // view must be the root of a R.layout.switch_form_5 layout.
        return (SwitchFormBinding5)bind(bindingComponent, view, R.layout.switch_form_5);
    }
}
