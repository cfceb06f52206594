/*
 * Declares the typed binding for the sound_switch_form layout, which holds an image button, a
 * switch and a labelled email field. The static factories inflate that layout through
 * ViewDataBinding.inflateInternal or bind an existing root with ViewDataBinding.bind, then cast
 * the result to this type. Overloads without a component use DataBindingUtil's default one. The
 * constructor only stores the three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SwitchFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton toggleButton;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final EditTextWithLabel emailField;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged, and a concrete subclass decides how
     * many observed slots it needs.
     */
    public SwitchFormBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton toggleButton, SwitchCompat switchView, EditTextWithLabel emailField) {
        super(bindingComponent, root, localFieldCount);
        this.toggleButton = toggleButton;
        this.switchView = switchView;
        this.emailField = emailField;
    }

    @NonNull
    public static SwitchFormBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to provide layout params.
        return inflateViewWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchFormBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params. The root is added to it only when attachToParent is
        // true.
        return inflateViewWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchFormBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast expects the binding class registered for R.layout.sound_switch_form.
        return (SwitchFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sound_switch_form, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SwitchFormBinding inflateViewWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as inflateViewWithComponent with a null parent and no attaching.
        return (SwitchFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sound_switch_form, (ViewGroup) null, false, bindingComponent);
    }

    public static SwitchFormBinding bindView(@NonNull View view) {
        // Wraps a view that is already inflated from sound_switch_form, using the default
        // component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchFormBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // bind resolves the binding by the layout id, so the view must be that layout's root.
        return (SwitchFormBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.sound_switch_form);
    }
}
