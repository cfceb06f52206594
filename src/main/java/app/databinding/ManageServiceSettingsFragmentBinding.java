/*
 * Abstract binding for manage_service_settings_fragment that exposes four nested bindings and
 * holds two bindable values: a ManageServiceSettingsViewModel and a header View. One nested
 * binding is a ManageServiceSettingsBinding6, so a caller reaches that layout's container and save
 * button through serviceSettings. Setters for both bindable values are abstract and the getters
 * read the fields. The static inflate and bindView overloads all resolve to inflateInternal or
 * bind with the fragment's layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;

public abstract class ManageServiceSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ManageServiceSettingsBinding5 header;

  /**
   * Built from the constructor's serviceChecks argument; gives access to that layout's container
   * and saveButton.
   */
  @NonNull
  public final ManageServiceSettingsBinding6 serviceSettings;

  @NonNull
  public final ManageServiceSettingsBinding settingsItem;

  @NonNull
  public final ManageServiceSettingsBinding3 settingsRow;

  /**
   * Both bindable fields start null, and their getters return null until a subclass setter stores
   * a value.
   */
  @Bindable
  public ManageServiceSettingsViewModel mViewModel;

  @Bindable
  public View mHeaderView;

  /**
   * Arguments map to fields by position, not name: headerView becomes header, serviceChecks
   * serviceSettings, settingsContainer settingsItem and settingsEditText settingsRow.
   */
  public ManageServiceSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout background, AppCompatTextView settingsTitle,
      AppCompatTextView settingsDescription, ManageServiceSettingsBinding5 headerView,
      ManageServiceSettingsBinding6 serviceChecks, ManageServiceSettingsBinding settingsContainer,
      ManageServiceSettingsBinding3 settingsEditText, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = headerView;
    this.serviceSettings = serviceChecks;
    this.settingsItem = settingsContainer;
    this.settingsRow = settingsEditText;
  }

  /**
   * The subclass stores the model; this class only reads it back in getViewModel.
   */
  public abstract void setViewModel(@Nullable ManageServiceSettingsViewModel viewModel);

  @Nullable
  public ManageServiceSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Also left to a subclass; getHeaderView returns whatever it last stored.
   */
  public abstract void setHeaderView(@Nullable View headerView);

  @Nullable
  public View getHeaderView() {
    return mHeaderView;
  }

  @NonNull
  public static ManageServiceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageServiceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so root and attachToRoot only decide where the view goes.
    return ViewDataBinding.<ManageServiceSettingsFragmentBinding>inflateInternal(inflater, R.layout.manage_service_settings_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageServiceSettingsFragmentBinding>inflateInternal(inflater, R.layout.manage_service_settings_fragment, null, false, component);
  }

  public static ManageServiceSettingsFragmentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageServiceSettingsFragmentBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast needs a view inflated from manage_service_settings_fragment.
    return (ManageServiceSettingsFragmentBinding)bind(component, view, R.layout.manage_service_settings_fragment);
  }
}
