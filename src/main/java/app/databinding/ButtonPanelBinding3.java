/*
 * Holds typed references to the buttons, rows and message text of the button_panel layout, so
 * callers reach them without findViewById. The class is abstract, so an instance always comes from
 * a subclass whose constructor passes the views in the order declared here. Callers get one from
 * the static inflate overloads, which create the layout through the data binding library, or from
 * bind, which wraps a view that already exists. Each route casts the library's result to this
 * class. The fields are final, so the views stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonPanelBinding3 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton firstButton;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton secondButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton thirdButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonSeven;

    /**
     * Each view argument is stored by position in the field of the same name, so swapping two
     * same-typed arguments silently swaps the fields. _localFieldCount goes to the superclass,
     * which sizes its table of observed fields from it.
     */
    public ButtonPanelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatButton firstButton,
            LinearLayout firstRow, LinearLayout secondRow,
            androidx.appcompat.widget.AppCompatButton secondButton,
            androidx.appcompat.widget.AppCompatButton thirdButton,
            androidx.appcompat.widget.AppCompatTextView messageText, LinearLayout rowFour,
            LinearLayout rowFive,
            androidx.appcompat.widget.AppCompatButton buttonSix,
            androidx.appcompat.widget.AppCompatButton buttonSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.messageText = messageText;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
    }

    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates button_panel under root and returns the binding the library
        // created for it. The cast throws ClassCastException if that binding is not a
        // ButtonPanelBinding3.
        return (ButtonPanelBinding3) inflateInternal(inflater,
                R.layout.button_panel, root, attachToRoot, component);
    }

    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from its XML attributes, and the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ButtonPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ButtonPanelBinding3) inflateInternal(inflater, R.layout.button_panel, null,
                false, component);
    }

    public static ButtonPanelBinding3 bind(@NonNull View view) {
        // Nothing is inflated here. The view must already be the root of an inflated button_panel
        // layout, and the result is cast the same way as in inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonPanelBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (ButtonPanelBinding3) bind(component, view, R.layout.button_panel);
    }
}
