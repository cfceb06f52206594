/*
 * Binds the card_item layout, which holds a card, an image and a text view, and adds one bindable
 * variable of type BottomItemHolder.BottomItem. Callers first get an instance through inflate or
 * bind, which work as in the other binding classes here. They then pass the item to setItem, and
 * getItem returns whatever mItem holds at that moment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.devices.BottomItemHolder;
import is.torratia.canary.R;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Starts as null and stays null until something assigns it, so getItem returns null before any
     * item is set.
     */
    @Bindable
    public BottomItemHolder.BottomItem mItem;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Stores the three views after the super call has registered the root and local field count;
     * the fields are final, so they never change afterwards.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView card, AppCompatImageView image, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.text = text;
    }

    public abstract void setItem(@Nullable BottomItemHolder.BottomItem item);

    @Nullable
    public BottomItemHolder.BottomItem getItem() {
        return mItem;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the overload that names
        // R.layout.card_item.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.card_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // A null root with false skips attaching and skips any parent layout parameters.
        return inflateInternal(inflater, R.layout.card_item, null, false, bindingComponent);
    }

    public static CardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        // The cast depends on the view having been inflated from card_item.
        return (CardItemBinding)bind(bindingComponent, view, R.layout.card_item);
    }
}
