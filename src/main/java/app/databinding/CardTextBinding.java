/*
 * Binds the card_text layout and keeps one bindable int, value, next to a final reference to its
 * CardView. Instances come from inflate or bind, which pass the default component to the overloads
 * that name R.layout.card_text. Callers write the number through the abstract setValue and read it
 * back from mValue with getValue.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class CardTextBinding extends ViewDataBinding {
    /**
     * A Java int field, so it is 0 until a value is assigned; getValue therefore returns 0 before
     * the first setValue.
     */
    @Bindable
    public int mValue;

    @NonNull
    public final CardView card;

    public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextViewPlus text, CardView card, AppCompatImageView image) {
        // The super call must come before any field assignment and registers the root view and the
        // local field count with ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }

    /**
     * Takes a primitive int, so unlike the object-typed setters in this package it cannot receive
     * null.
     */
    public abstract void setValue(int value);

    public int getValue() {
        return mValue;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component; a non-null root with false attach
        // only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.card_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // Inflates card_text with no parent, so the new root is detached.
        return inflateInternal(inflater, R.layout.card_text, null, false, bindingComponent);
    }

    public static CardTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTextBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from card_text.
        return (CardTextBinding)bind(bindingComponent, view, R.layout.card_text);
    }
}
