/*
 * Gives typed access to the views of the vertical_pager layout: a title and a name text, two
 * icons, a bottom area with a button, six card groups and a VerticalViewPager. Each card group is
 * a RelativeLayout card, a picture and a LinearLayout. Static factories either inflate that layout
 * or attach to an already inflated tree, and every path ends in ViewDataBinding.bind or
 * inflateInternal for this one layout id. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(). The abstract class stores references only, and the
 * library-created subclass supplies the views in constructor order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerticalViewPager;

public abstract class VerticalPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final TextViewPlus nameText;

  /**
   * This is the first of six card groups, each made of a card, a picture and a layout that follow
   * one another in the constructor.
   */
  @NonNull
  public final RelativeLayout firstCard;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout secondCard;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdCard;

  /**
   * From the third card on, the picture is a plain ImageView rather than an AppCompatImageView.
   */
  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthCard;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final RelativeLayout fifthCard;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final RelativeLayout sixthCard;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final VerticalViewPager pagerView;

  // headerText, headerLayout, contentLayout, subtitleText and pagerLayout are accepted but not kept
  public VerticalPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton actionButton, LinearLayout bottomLayout,
      TextViewPlus headerText, AppCompatImageView startIcon, AppCompatImageView endIcon,
      RelativeLayout headerLayout, LinearLayout contentLayout, TextViewPlus nameText,
      RelativeLayout firstCard, AppCompatImageView firstIcon, LinearLayout firstLayout,
      RelativeLayout secondCard, AppCompatImageView secondIcon, LinearLayout secondLayout,
      RelativeLayout thirdCard, ImageView thirdImage, LinearLayout thirdLayout,
      RelativeLayout fourthCard, ImageView fourthImage, LinearLayout fourthLayout,
      RelativeLayout fifthCard, ImageView fifthImage, LinearLayout fifthLayout,
      RelativeLayout sixthCard, ImageView sixthImage, LinearLayout sixthLayout,
      AppCompatTextView subtitleText, RelativeLayout pagerLayout, VerticalViewPager pagerView) {
    // The field count is passed through for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order, skipping the arguments that are not kept.
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.nameText = nameText;
    this.firstCard = firstCard;
    this.firstIcon = firstIcon;
    this.firstLayout = firstLayout;
    this.secondCard = secondCard;
    this.secondIcon = secondIcon;
    this.secondLayout = secondLayout;
    this.thirdCard = thirdCard;
    this.thirdImage = thirdImage;
    this.thirdLayout = thirdLayout;
    this.fourthCard = fourthCard;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
    this.fifthCard = fifthCard;
    this.fifthImage = fifthImage;
    this.fifthLayout = fifthLayout;
    this.sixthCard = sixthCard;
    this.sixthImage = sixthImage;
    this.sixthLayout = sixthLayout;
    this.pagerView = pagerView;
  }

  public static VerticalPagerBinding bindView(@NonNull View root) {
    // Delegates with the default component.
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerticalPagerBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
    // The cast raises ClassCastException if the binding resolved for root is of another type.
    return (VerticalPagerBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.vertical_pager);
  }

  @NonNull
  public static VerticalPagerBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerticalPagerBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout params.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerticalPagerBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<VerticalPagerBinding>inflateInternal(inflater, R.layout.vertical_pager, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static VerticalPagerBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller must add the returned root to a container.
    return ViewDataBinding.<VerticalPagerBinding>inflateInternal(inflater, R.layout.vertical_pager, null, false, bindingComponent);
  }
}
