/*
 * Gives typed access to the icons and text views of the timeline_header layout and declares four
 * bindable values: enabled, anchor view, expanded and presenter. A subclass stores these by
 * implementing the abstract setters. The getters return the stored fields directly, so each value
 * reads null until its setter has run. Static inflate and bind methods create the binding for that
 * layout, supplying DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import models.ProDevice;

public abstract class TimelineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus valueText;

  /**
   * These bindable values are public and start null. Nothing in this class assigns them; that is
   * left to the subclass's setters.
   */
  @Bindable
  public Boolean mEnabled;

  @Bindable
  public View mAnchorView;

  @Bindable
  public Boolean mExpanded;

  @Bindable
  public ProDevice mPresenter;

  /**
   * Arguments arrive text views first and icons last, while the fields list icons first. Several
   * parameters share TextViewPlus or AppCompatImageView, so a swapped argument compiles but binds
   * the wrong view.
   */
  public TimelineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus subtitleText, TextViewPlus titleText, RelativeLayout toggleLayout,
      TextViewPlus valueText, AppCompatImageView iconLeft, AppCompatImageView iconRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * The value is a Boolean rather than a boolean, so null can stand for unset. A caller that
   * unboxes getEnabled must handle null.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  /**
   * Like enabled, this is nullable, and getExpanded returns null until a value is set.
   */
  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setPresenter(@Nullable ProDevice presenter);

  @Nullable
  public ProDevice getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view. R.layout.timeline_header must match the
    // value in the other inflate and bind methods.
    return ViewDataBinding.<TimelineHeaderBinding>inflateInternal(inflater, R.layout.timeline_header, null, false, component);
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimelineHeaderBinding>inflateInternal(inflater, R.layout.timeline_header, root, attachToRoot, component);
  }

  public static TimelineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (TimelineHeaderBinding)bind(component, view, R.layout.timeline_header);
  }
}
