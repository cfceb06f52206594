/*
 * Declares the views and bindable variables of the device_detail_2 layout, leaving how variables
 * reach the views to a concrete subclass. The constructor receives every view already located in
 * the inflated tree, including an ItemDetailBinding2 for the header, and keeps each in a final
 * field. Six @Bindable fields hold the data the layout reads, and each pairs an abstract setter,
 * implemented by the subclass, with a getter that only returns the field. Static inflate and bind
 * methods all resolve to ViewDataBinding with R.layout.device_detail_2 and, unless a component is
 * given, DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.models.Device;
import app.billing.Subscription2;
import app.cards.DeviceDetailViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.ThumbnailImageView;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WifiLevelView;
import is.torratia.canary.ui.views.spotlightview.SpotlightTextView;

public abstract class DeviceDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ThumbnailImageView thumbnail;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ItemDetailBinding2 itemHeader;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final SpotlightTextView spotlightText;

  @NonNull
  public final BatteryIndicator batteryIndicator;

  @NonNull
  public final WifiLevelView wifiLevel;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TriangleView triangle;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Each view argument is assigned to the field of the same name, while _bindingComponent, _root
   * and _localFieldCount go straight to ViewDataBinding.
   */
  public DeviceDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView card, TextView nameText, ThumbnailImageView thumbnail,
      ImageView iconImage, RelativeLayout topBar, AppCompatImageView infoIcon,
      AppCompatImageView statusIcon, TextView subtitleText, LinearLayout leftPanel,
      LinearLayout rightPanel, ImageView logoImage, ItemDetailBinding2 itemHeader,
      AppCompatImageView helpIcon, SpotlightTextView spotlightText,
      BatteryIndicator batteryIndicator, WifiLevelView wifiLevel, ImageView arrowImage,
      TriangleView triangle, AppCompatButton primaryButton, AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.nameText = nameText;
    this.thumbnail = thumbnail;
    this.iconImage = iconImage;
    this.topBar = topBar;
    this.infoIcon = infoIcon;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.logoImage = logoImage;
    this.itemHeader = itemHeader;
    this.helpIcon = helpIcon;
    this.spotlightText = spotlightText;
    this.batteryIndicator = batteryIndicator;
    this.wifiLevel = wifiLevel;
    this.arrowImage = arrowImage;
    this.triangle = triangle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * These fields are public, but writing one directly skips the abstract setter, which is the only
   * path through which the subclass can react to a new value.
   */
  @Bindable
  @Nullable
  public Device status;

  @Bindable
  @Nullable
  public String title;

  /**
   * Being a primitive, online reads false until setOnline runs, while the five object variables
   * read null.
   */
  @Bindable
  public boolean online;

  @Bindable
  @Nullable
  public Subscription2 device;

  @Bindable
  @Nullable
  public View anchorView;

  @Bindable
  @Nullable
  public DeviceDetailViewModel location;

  /**
   * The subclass decides what storing a new status does; getStatus never calls back into it.
   */
  public abstract void setStatus(@Nullable Device status);

  @Nullable
  public Device getStatus() {
    return status;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setOnline(boolean online);

  public boolean isOnline() {
    return online;
  }

  public abstract void setDevice(@Nullable Subscription2 device);

  @Nullable
  public Subscription2 getDevice() {
    return device;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return anchorView;
  }

  public abstract void setLocation(@Nullable DeviceDetailViewModel location);

  @Nullable
  public DeviceDetailViewModel getLocation() {
    return location;
  }

  /**
   * Routes through the inflater-and-component overload, which inflates with no parent and
   * attachToRoot false.
   */
  @NonNull
  public static DeviceDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static DeviceDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal hand back a DeviceDetailBinding2 without a
    // cast here.
    return ViewDataBinding.<DeviceDetailBinding2>inflateInternal(inflater, R.layout.device_detail_2, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from device_detail_2 instead of inflating a new tree.
   */
  public static DeviceDetailBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDetailBinding2>inflateInternal(inflater, R.layout.device_detail_2, null, false, component);
  }

  @Deprecated
  public static DeviceDetailBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind choosing the binding class from the layout id, which
    // here is always device_detail_2.
    return (DeviceDetailBinding2) ViewDataBinding.bind(component, view, R.layout.device_detail_2);
  }
}
