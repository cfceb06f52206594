/*
 * Binds the layout_manage_services_premium_service_upsell layout, exposing its container, its save
 * button and one bindable ManageServiceSettingsViewModel. A concrete subclass passes the located
 * views to this constructor and implements setViewModel; getViewModel only returns the field.
 * Static factories fill in DataBindingUtil's default component when none is given. They then
 * inflate through ViewDataBinding.inflateInternal or attach through ViewDataBinding.bind, with the
 * same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;

public abstract class ManageServiceSettingsBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton saveButton;

  public ManageServiceSettingsBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIcon, LinearLayout container,
      AppCompatButton saveButton, AppCompatTextView titleText, RelativeLayout headerLayout,
      AppCompatImageView infoIcon, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.saveButton = saveButton;
  }

  /**
   * Null until setViewModel runs; a direct write to this public field bypasses the subclass
   * setter.
   */
  @Bindable
  @Nullable
  public ManageServiceSettingsViewModel viewModel;

  /**
   * Implemented by the concrete binding, which decides how the new view model reaches the layout's
   * views.
   */
  public abstract void setViewModel(@Nullable ManageServiceSettingsViewModel viewModel);

  @Nullable
  public ManageServiceSettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ManageServiceSettingsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached, via the inflater-and-component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageServiceSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root, if any, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageServiceSettingsBinding3>inflateInternal(inflater, R.layout.layout_manage_services_premium_service_upsell, root, attachToRoot, component);
  }

  public static ManageServiceSettingsBinding3 bind(@NonNull View view) {
    // Reuses a view already inflated from the upsell layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageServiceSettingsBinding3>inflateInternal(inflater, R.layout.layout_manage_services_premium_service_upsell, null, false, component);
  }

  @Deprecated
  public static ManageServiceSettingsBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (ManageServiceSettingsBinding3) ViewDataBinding.bind(component, view, R.layout.layout_manage_services_premium_service_upsell);
  }
}
