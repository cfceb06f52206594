/*
 * Binds the switch_row_5 layout and exposes fourteen of its views as fields: a toggle switch,
 * several text views, images, a status circle and the header and content containers. It declares
 * no bindable variables. Non-deprecated bind and inflate overloads fill in DataBindingUtil's
 * default component and forward to deprecated overloads that pass R.layout.switch_row_5 to the
 * base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SwitchRowBinding5 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatImageView chevronImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CircleView statusCircle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewPlus footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus detailText;

  /**
   * Views arrive in an order unlike the field declarations, which the concrete binding must match.
   * titleText, subtitleText, detailText and footerText share TextViewPlus; iconImage, actionImage
   * and chevronImage share AppCompatImageView; labelText and actionText share AppCompatTextView.
   * Swapping within any of these groups compiles but wires the wrong view.
   */
  public SwitchRowBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggleSwitch, TextViewPlus titleText, CircleView statusCircle,
      LinearLayout contentLayout, AppCompatImageView iconImage, AppCompatTextView labelText,
      RelativeLayout headerLayout, TextViewPlus subtitleText, TextViewPlus detailText,
      RelativeLayout main, RoundedImageView avatarImage, TextViewPlus footerText,
      AppCompatImageView actionImage, AppCompatTextView actionText,
      AppCompatImageView chevronImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.statusCircle = statusCircle;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.avatarImage = avatarImage;
    this.footerText = footerText;
    this.actionImage = actionImage;
    this.actionText = actionText;
    this.chevronImage = chevronImage;
  }

  public static SwitchRowBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchRowBinding5 bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from switch_row_5; a binding of another
    // class throws ClassCastException.
    return (SwitchRowBinding5)bind(component, view, R.layout.switch_row_5);
  }

  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater) {
    // No parent is used on this path, so the root's layout_ attributes are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying a parent lets its layout parameters apply to the row's root; with attachToRoot
    // true the row is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SwitchRowBinding5)inflateInternal(inflater, R.layout.switch_row_5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SwitchRowBinding5)inflateInternal(inflater, R.layout.switch_row_5, null, false, component);
  }
}
