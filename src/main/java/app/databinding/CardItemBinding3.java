/*
 * Holds direct references to the views of the card_item_3 layout (a CardView, three text views, an
 * icon and two buttons) and the DeviceDetailViewModel those views display. An instance comes from
 * one of two places: the static inflate overloads, which fill in the default binding component and
 * a null, unattached parent when these are not given, or bind, which wraps a view already inflated
 * from that layout. setItem is abstract and is supplied by a subclass, while getItem only returns
 * mItem.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;

public abstract class CardItemBinding3 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView detailView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @Bindable
  public DeviceDetailViewModel mItem;

  public CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatTextView titleView, AppCompatTextView subtitleView,
      RelativeLayout content, AppCompatTextView detailView, AppCompatImageView iconView,
      AppCompatButton primaryButton, AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.iconView = iconView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Implemented by the concrete subclass. The annotation allows null.
   */
  public abstract void setItem(@Nullable DeviceDetailViewModel item);

  @Nullable
  public DeviceDetailViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. A non-null root also supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The card_item_3 layout id decides which views the returned
    // fields point into.
    return ViewDataBinding.<CardItemBinding3>inflateInternal(inflater, R.layout.card_item_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardItemBinding3>inflateInternal(inflater, R.layout.card_item_3, null, false, component);
  }

  public static CardItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_item_3.
    return (CardItemBinding3)bind(component, view, R.layout.card_item_3);
  }
}
