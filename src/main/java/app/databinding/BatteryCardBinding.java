/*
 * Holds typed references to the views of the battery_card layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin, which passes R.layout.battery_card to ViewDataBinding. The concrete subclass that maps the
 * views then calls the constructor here, which only stores each view in its final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class BatteryCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleView gaugeCircle;

  @NonNull
  public final BatteryIndicator batteryIndicator;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextViewPlus valueText;

  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final CircleView statusCircle;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final TextViewPlus footerText;

  @NonNull
  public final AppCompatImageView footerIcon;

  /**
   * The parameter order differs from the field order, so a caller must pass views by position
   * exactly as listed here. Swapping two views of the same type, such as headerText and valueText,
   * compiles but binds the wrong widget. _localFieldCount tells ViewDataBinding how many
   * observable fields it must track.
   */
  public BatteryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus headerText, CircleView gaugeCircle, RelativeLayout container,
      TextViewPlus valueText, TextViewPlus labelText, AppCompatImageView iconImage,
      ButtonPlus primaryButton, ButtonPlus secondaryButton, BatteryIndicator batteryIndicator,
      TextViewPlus statusText, CircleView statusCircle, AppCompatImageView statusIcon,
      TextViewPlus footerText, AppCompatImageView footerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.gaugeCircle = gaugeCircle;
    this.container = container;
    this.valueText = valueText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.batteryIndicator = batteryIndicator;
    this.statusText = statusText;
    this.statusCircle = statusCircle;
    this.statusIcon = statusIcon;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
  }

  @NonNull
  public static BatteryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the new view's layout attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatteryCardBinding>inflateInternal(inflater, R.layout.battery_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view's layout attributes are not
   * resolved against any parent until the caller adds it.
   */
  @NonNull
  public static BatteryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatteryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BatteryCardBinding>inflateInternal(inflater, R.layout.battery_card, null, false, component);
  }

  public static BatteryCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from battery_card, because ViewDataBinding picks
    // the binding class by that layout id.
    return (BatteryCardBinding)bind(component, view, R.layout.battery_card);
  }
}
