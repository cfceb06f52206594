/*
 * Declares the typed binding for the settings_4 layout: eight widget fields, among them a list, a
 * toggle, an empty-state view and an action button, plus three bindable values with abstract
 * setters. A fourth value, the view model, has a concrete setter. The constructor receives
 * thirteen widget arguments in the concrete binding's order and stores eight of them by name. The
 * static bind overloads look up the binding on a view that already exists, and the inflate
 * overloads create a new view through inflateInternal. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;
import models.Schedule;

public abstract class SettingsBinding4 extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewPlus emptyView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * A primitive int, so unlike the other bindable values it cannot be null; it is 0 until set.
   */
  @Bindable
  public int count;

  /**
   * Holds a View reference, not an id; null until assigned.
   */
  @Bindable
  public View anchor;

  /**
   * A Schedule despite the field name; getDevice returns it unchanged.
   */
  @Bindable
  public Schedule device;

  /**
   * The pause screen's model (PauseProMonitoringFragment): when set, its paused-until text is the
   * title and the toggle is on while monitoring is not paused (see SettingsBinding5).
   */
  public app.cards.PausedMonitoringViewModel mViewModel;

  /**
   * The parent receives the local field count unchanged; each stored field is matched to its
   * parameter by name, not by position.
   */
  public SettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus actionButton, LinearLayout toolbar, AppCompatTextView countView,
      AppCompatTextView summaryView, LinearLayout container, ConstraintLayout headerLayout,
      View divider, AppCompatTextView titleView, RecyclerView list, TextViewPlus emptyView,
      SwitchCompat toggle, NestedScrollView scrollView, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.divider = divider;
    this.emptyView = emptyView;
    this.list = list;
    this.toggle = toggle;
    this.titleView = titleView;
    this.footer = footer;
  }

  @Deprecated
  public static SettingsBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for settings_4 on an existing view and casts it to this type.
    return (SettingsBinding4)bind(component, view, R.layout.settings_4);
  }

  public static SettingsBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_4, attaching it to root only when attachToRoot is true.
    return (SettingsBinding4)inflateInternal(inflater, R.layout.settings_4, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a parent and the view
    // comes back detached.
    return (SettingsBinding4)inflateInternal(inflater, R.layout.settings_4, null, false, component);
  }

  /**
   * Abstract, so the concrete binding decides how the count reaches the views; getCount only reads
   * the field.
   */
  public abstract void setCount(int count);

  public int getCount() {
    return this.count;
  }

  public abstract void setAnchor(@Nullable View anchor);

  @Nullable
  public View getAnchor() {
    return this.anchor;
  }

  public abstract void setDevice(@Nullable Schedule device);

  @Nullable
  public Schedule getDevice() {
    return this.device;
  }

  /**
   * Unlike the abstract setters, this one is concrete and only stores the reference; no dirty flag
   * is set and no rebind is requested here.
   */
  public void setViewModel(@Nullable app.cards.PausedMonitoringViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public app.cards.PausedMonitoringViewModel getViewModel() {
    // Returns the stored reference, or null if setViewModel was never called or was called with
    // null.
    return this.mViewModel;
  }
}
