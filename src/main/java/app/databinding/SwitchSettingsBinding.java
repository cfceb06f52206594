/*
 * Gives typed access to the two rows of the switch_settings layout and the switch in each. It
 * creates a binding by inflating that layout or by attaching to a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil's default component to the ones that
 * take it, which call ViewDataBinding with the fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout settingsRow;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Parameters arrive as row, switch, row, switch, while the fields are declared rows first. The
   * LinearLayout and SwitchCompat pairs share types, so a caller that swaps two of them compiles
   * but wires the wrong view.
   */
  public SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout secondRow, SwitchCompat secondSwitch, LinearLayout settingsRow,
      SwitchCompat settingsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secondRow = secondRow;
    this.settingsRow = settingsRow;
    this.secondSwitch = secondSwitch;
    this.settingsSwitch = settingsSwitch;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view. R.layout.switch_settings must match the
    // value used by the other inflate and bind methods here.
    return ViewDataBinding.<SwitchSettingsBinding>inflateInternal(inflater, R.layout.switch_settings, null, false, component);
  }

  /**
   * With attachToRoot true, root receives the inflated view. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwitchSettingsBinding>inflateInternal(inflater, R.layout.switch_settings, root, attachToRoot, component);
  }

  public static SwitchSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding is not a SwitchSettingsBinding.
    return (SwitchSettingsBinding)bind(component, view, R.layout.switch_settings);
  }
}
