/*
 * Gives typed access to the buttons and title of the button_panel_layout resource, so callers use
 * final fields instead of looking views up by id. The static inflate overloads create a new view
 * tree from that layout, and bind wraps a view tree that already uses it. Each overload without a
 * component argument passes DataBindingUtil's default component to the overload that takes one.
 * Only that overload reaches the ViewDataBinding helpers, so a single place names the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Declares no bindable variables or setters, so it only holds views: a concrete subclass supplies
 * the binding behaviour that ViewDataBinding requires.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus cancelButton;

    @NonNull
    public final ButtonPlus confirmButton;

    @NonNull
    public final ButtonPlus customButton;

    @NonNull
    public final ButtonPlus firstButton;

    @NonNull
    public final ButtonPlus footerButtonSpace;

    @NonNull
    public final ButtonPlus negativeButton;

    @NonNull
    public final ButtonPlus positiveButton;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final ButtonPlus unregisterButton;

    @NonNull
    public final ButtonPlus whiteCancelButton;

    @NonNull
    public final AppCompatImageButton xCloseButton;

    @NonNull
    public final ButtonPlus yesButton;

    /**
     * The super call must run first, because Java requires it and it registers the root view and
     * the count of observed local fields with ViewDataBinding. Each view is then stored in a final
     * field, so it is set exactly once here and cannot be replaced later.
     */
    public ButtonPanelBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ButtonPlus cancelButton, ButtonPlus confirmButton,
                                 ButtonPlus customButton, ButtonPlus firstButton, ButtonPlus footerButtonSpace,
                                 ButtonPlus negativeButton, ButtonPlus positiveButton, TextViewPlus titleText,
                                 ButtonPlus unregisterButton, ButtonPlus whiteCancelButton,
                                 AppCompatImageButton xCloseButton, ButtonPlus yesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.customButton = customButton;
        this.firstButton = firstButton;
        this.footerButtonSpace = footerButtonSpace;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.unregisterButton = unregisterButton;
        this.whiteCancelButton = whiteCancelButton;
        this.xCloseButton = xCloseButton;
        this.yesButton = yesButton;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Per LayoutInflater, a non-null root with attachToRoot false only supplies layout
        // parameters, while attachToRoot true also adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        // This resource id decides which layout is inflated, so every inflate path in this class
        // ends at R.layout.button_panel_layout.
        return inflateInternal(inflater, R.layout.button_panel_layout, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root is detached and gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object bindingComponent) {
        // The null root and false attach flag match the parentless single-argument overload above.
        return inflateInternal(inflater, R.layout.button_panel_layout, null, false, bindingComponent);
    }

    public static ButtonPanelBinding bind(@NonNull View view) {
        // Use this on a view tree that was already inflated, for example by a plain LayoutInflater
        // call, instead of inflating a second copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonPanelBinding bind(@NonNull View view,
                                          @Nullable Object bindingComponent) {
        // The cast assumes the view came from button_panel_layout, because bind looks up the
        // binding by that layout id.
        return (ButtonPanelBinding)bind(bindingComponent, view, R.layout.button_panel_layout);
    }
}
