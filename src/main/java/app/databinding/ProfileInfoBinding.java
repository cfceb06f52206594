/*
 * Declares the typed binding for the profile_info layout: four TextViewPlus fields set by the
 * constructor, plus three bindable values, a Schedule, a View and a PausedMonitoringViewModel,
 * whose setters are abstract. The constructor takes eleven widget arguments in the order a
 * concrete binding passes them and stores four of them. The static bind overloads look up the
 * binding on a view that already exists, and the inflate overloads create a new view through
 * inflateInternal. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.PausedMonitoringViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;
import models.Schedule;

public abstract class ProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus detailView;

  @NonNull
  public final TextViewPlus nameView;

  @NonNull
  public final TextViewPlus timeView;

  @NonNull
  public final TextViewPlus valueView;

  /**
   * Bindable values start as null; each one is read back unchanged by its getter below.
   */
  @Bindable
  public Schedule status;

  @Bindable
  public View thumbnail;

  @Bindable
  public PausedMonitoringViewModel device;

  /**
   * Arguments come in the concrete binding's order; the four text fields are assigned by parameter
   * name, so that order does not have to match the field order.
   */
  public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, LinearLayout container, TextViewPlus nameView,
      TextViewPlus timeView, TextViewPlus valueView, ImageView closeIcon, ImageView badge,
      ConstraintLayout constraintLayout, TextViewPlus detailView, LinearLayout linearLayout,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.timeView = timeView;
    this.valueView = valueView;
    this.detailView = detailView;
  }

  @Deprecated
  public static ProfileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for profile_info on an existing view and casts it to this type.
    return (ProfileInfoBinding)bind(component, view, R.layout.profile_info);
  }

  public static ProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates profile_info, adding it to root only when attachToRoot is true.
    return (ProfileInfoBinding)inflateInternal(inflater, R.layout.profile_info, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a parent and the view is
    // returned detached.
    return (ProfileInfoBinding)inflateInternal(inflater, R.layout.profile_info, null, false, component);
  }

  /**
   * Abstract, so the concrete binding decides how a new status reaches the views; getStatus only
   * returns the field.
   */
  public abstract void setStatus(@Nullable Schedule status);

  @Nullable
  public Schedule getStatus() {
    return this.status;
  }

  /**
   * The value is a View object, not a view id, and may be null.
   */
  public abstract void setThumbnail(@Nullable View thumbnail);

  @Nullable
  public View getThumbnail() {
    return this.thumbnail;
  }

  /**
   * Takes the paused-monitoring view model; getDevice returns the same reference.
   */
  public abstract void setDevice(@Nullable PausedMonitoringViewModel device);

  @Nullable
  public PausedMonitoringViewModel getDevice() {
    return this.device;
  }
}
