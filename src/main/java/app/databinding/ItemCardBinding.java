/*
 * Holds typed, final references to the id'd views of R.layout.item_card_layout (cards, icons,
 * labels, text views, nested layouts, a divider, a button and a switch) and exposes static
 * factories for creating the binding. It declares no bindable variables or setters, so callers
 * reach the views only through these fields. The factories without a component argument substitute
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate or
 * bind and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final CardView cardFirst;
    @NonNull
    public final CardView cardFourth;
    @NonNull
    public final CardView cardSecond;
    @NonNull
    public final CardView cardThird;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView iconFifth;
    @NonNull
    public final AppCompatImageView iconFirst;
    @NonNull
    public final AppCompatImageView iconFourth;
    @NonNull
    public final AppCompatImageView iconSecond;
    @NonNull
    public final AppCompatImageView iconSixth;
    @NonNull
    public final AppCompatImageView iconThird;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout layoutFirst;
    @NonNull
    public final ConstraintLayout layoutFourth;
    /**
     * Set from a constructor argument like every other field, so it is whatever view the subclass
     * passes, which need not be the view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ConstraintLayout layoutSecond;
    @NonNull
    public final ConstraintLayout layoutThird;
    @NonNull
    public final AppCompatTextView labelFirst;
    @NonNull
    public final AppCompatTextView labelSecond;
    @NonNull
    public final TextViewPlus textEighth;
    @NonNull
    public final TextViewPlus textFifth;
    @NonNull
    public final TextViewPlus textFourth;
    @NonNull
    public final TextViewPlus textNinth;
    @NonNull
    public final TextViewPlus textPrimary;
    @NonNull
    public final TextViewPlus textSecondary;
    @NonNull
    public final TextViewPlus textSeventh;
    @NonNull
    public final TextViewPlus textSixth;
    @NonNull
    public final TextViewPlus textThird;
    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * Parameter order differs from field order (textPrimary comes first, actionButton twelfth).
     * Many arguments share a type, so a subclass that swaps two of them still compiles but fills
     * the wrong fields; pass views in exactly this order.
     */
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus textPrimary
        , TextViewPlus textSecondary
        , AppCompatImageView iconFirst
        , AppCompatImageView iconSecond
        , CardView cardFirst
        , AppCompatImageView iconThird
        , LinearLayout container
        , TextViewPlus textThird
        , AppCompatImageView iconFourth
        , CardView cardSecond
        , TextViewPlus textFourth
        , AppCompatButton actionButton
        , TextViewPlus textFifth
        , AppCompatImageView iconFifth
        , CardView cardThird
        , TextViewPlus textSixth
        , ConstraintLayout layoutRoot
        , View divider
        , AppCompatTextView labelFirst
        , AppCompatTextView labelSecond
        , SwitchCompat toggleSwitch
        , TextViewPlus textSeventh
        , TextViewPlus textEighth
        , AppCompatImageView iconSixth
        , CardView cardFourth
        , TextViewPlus textNinth
        , ConstraintLayout layoutFirst
        , ConstraintLayout layoutSecond
        , ConstraintLayout layoutThird
        , ConstraintLayout layoutFourth
    ) {
        // The component, root and local field count go to ViewDataBinding unchanged; the view
        // arguments are stored without null checks despite the @NonNull annotations.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardFirst = cardFirst;
        this.cardFourth = cardFourth;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.divider = divider;
        this.iconFifth = iconFifth;
        this.iconFirst = iconFirst;
        this.iconFourth = iconFourth;
        this.iconSecond = iconSecond;
        this.iconSixth = iconSixth;
        this.iconThird = iconThird;
        this.container = container;
        this.layoutFirst = layoutFirst;
        this.layoutFourth = layoutFourth;
        this.layoutRoot = layoutRoot;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.textEighth = textEighth;
        this.textFifth = textFifth;
        this.textFourth = textFourth;
        this.textNinth = textNinth;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textSeventh = textSeventh;
        this.textSixth = textSixth;
        this.textThird = textThird;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * attachToRoot true adds the new view to root; false uses root, if given, only for layout
     * parameters.
     */
    @NonNull
    public static ItemCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so nothing is attached and the root element's layout attributes
     * have no container to apply to.
     */
    @NonNull
    public static ItemCardBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated from item_card_layout rather than inflating a new
     * one.
     */
    public static ItemCardBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Each inflating path ends here or in the two-argument overload; the cast throws
     * ClassCastException if the library returns a binding of another type for
     * R.layout.item_card_layout.
     */
    @NonNull
    @Deprecated
    public static ItemCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_card_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ItemCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemCardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_card_layout, null, false, bindingComponent);
    }
    /**
     * bind builds the binding for view as R.layout.item_card_layout with the given component, and
     * the result is cast to this type.
     */
    @Deprecated
    public static ItemCardBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCardBinding) bind(bindingComponent, view, R.layout.item_card_layout);
    }
}
