/*
 * Holds typed references to the views of the card layout and builds the binding either by
 * inflating that layout or by wrapping a view already inflated from it. The constructor only
 * stores the views handed to it after the base class records the root. Each static factory ends in
 * a ViewDataBinding call with R.layout.card, and the overloads without a component argument fill
 * in DataBindingUtil's default component first. The class is abstract, so callers get instances
 * from these factories rather than by calling the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * Nested binding for a sub-layout of the card; that sub-layout's views are reached through
     * this object, not through fields of this class.
     */
    @NonNull
    public final TriangleRowBinding2 includedCard;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    public CardBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatButton button, final RelativeLayout relativeLayout, final AppCompatTextView titleText, final ConstraintLayout containerLayout, final TriangleRowBinding2 includedCard, final AppCompatImageView iconImage, final AppCompatTextView subtitleText, final AppCompatTextView valueText, final AppCompatImageView badgeImage, final ConstraintLayout footerLayout) {
        // The base class keeps the root view and the number of observed local fields; the
        // remaining view arguments are only copied into the final fields below.
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.includedCard = includedCard;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component to the two-argument overload.
     */
    public static CardBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The cast assumes the view was inflated from R.layout.card; the component is passed
        // through unchanged to the binding runtime.
        return (CardBinding)ViewDataBinding.bind(component, view, R.layout.card);
    }

    @NonNull
    public static CardBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is attached to
        // nothing and the caller must add getRoot() to a container.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.card, null, false, component);
    }

    @NonNull
    public static CardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // viewGroup supplies the layout parameters for the inflated root; with attachToRoot true
        // the inflated views are also added to it.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.card, viewGroup, attachToRoot, component);
    }
}
