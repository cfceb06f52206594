/*
 * Declares the binding for the modes_settings layout, exposing three labelled input views, a
 * container and an enabled switch, along with a bindable view model that a subclass sets. Inflate
 * overloads create the views from R.layout.modes_settings, and bind overloads wrap views that are
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones that take it directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.viewmodel.ModesSettingsViewModel;

public abstract class ModesSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel nameInput;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditTextWithLabel addressInput;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final EditTextWithLabel codeInput;

  /**
   * This nullable holder is written only by the subclass's setViewModel and read by getViewModel.
   */
  @Bindable
  public ModesSettingsViewModel viewModel;

  public ModesSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus header, EditTextWithLabel nameInput, RelativeLayout container,
      EditTextWithLabel addressInput, SwitchCompat enabledSwitch, EditTextWithLabel codeInput) {
    // The base constructor records the component, the root view and the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.container = container;
    this.addressInput = addressInput;
    this.enabledSwitch = enabledSwitch;
    this.codeInput = codeInput;
  }

  /**
   * Subclasses store the model and schedule a rebind so the bound views reflect it.
   */
  public abstract void setViewModel(@Nullable ModesSettingsViewModel viewModel);

  @Nullable
  public ModesSettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ModesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Honors attachToRoot: with true the new views are added to root, and with false root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModesSettingsBinding>inflateInternal(inflater, R.layout.modes_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<ModesSettingsBinding>inflateInternal(inflater, R.layout.modes_settings, null, false, component);
  }

  public static ModesSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModesSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind resolves the binding for modes_settings.
    return (ModesSettingsBinding)bind(component, view, R.layout.modes_settings);
  }
}
