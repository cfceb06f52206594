/*
 * Abstract binding for the wheel_layout resource that keeps five of its views: three
 * LinearLayouts, a divider View and a FrameLayout. Subclasses supply the views through the
 * constructor. The static inflate and bindView overloads fill in DataBindingUtil's default
 * component when none is passed. They all end in inflateInternal or bind with
 * R.layout.wheel_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class WheelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Each stored view goes into a field with the same name as its argument; _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  public WheelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout toolbarLayout, TextViewPlus title, LinearLayout headerLayout, View divider,
      FrameLayout frameLayout, TextViewPlus value, AppCompatImageView rightControl,
      ProgressWheel progressWheel, LinearLayout contentLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which passes a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot only decide where the inflated view is placed.
    return ViewDataBinding.<WheelLayoutBinding>inflateInternal(inflater, R.layout.wheel_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, as the shorter overloads need.
    return ViewDataBinding.<WheelLayoutBinding>inflateInternal(inflater, R.layout.wheel_layout, null, false, component);
  }

  public static WheelLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WheelLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from wheel_layout.
    return (WheelLayoutBinding)bind(component, view, R.layout.wheel_layout);
  }
}
