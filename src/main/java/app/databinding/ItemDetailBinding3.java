/*
 * Gives typed access to the views of the billing_layout layout: six text views and a button
 * container, each stored in a final field by the constructor. The static inflate and bind
 * factories pass that layout id to ViewDataBinding's inflateInternal or bind and cast the result
 * to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ItemDetailBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout buttonContainer;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Subclasses must pass the views in this parameter order (title, subtitle, description, button
     * container, main container, value, caption, footer). It differs from the field order.
     */
    public ItemDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView descriptionText, ConstraintLayout buttonContainer, ConstraintLayout mainContainer, TextView valueText, TextView captionText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.buttonContainer = buttonContainer;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @NonNull
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id must name a layout whose views match these field types, or the concrete
        // binding's casts fail.
        return ViewDataBinding.<ItemDetailBinding3>inflateInternal(inflater, R.layout.billing_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload with the default component. The view is created
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDetailBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return ViewDataBinding.<ItemDetailBinding3>inflateInternal(inflater, R.layout.billing_layout, null, false, bindingComponent);
    }

    public static ItemDetailBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailBinding3 bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects the root view of an inflated billing_layout. The library's result is cast
        // straight to this type.
        return (ItemDetailBinding3)bind(bindingComponent, view, R.layout.billing_layout);
    }
}
