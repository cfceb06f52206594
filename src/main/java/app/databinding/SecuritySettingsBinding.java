/*
 * Exposes the views of the security settings layout as typed fields: three switches, each paired
 * with its row, and five labelled text fields. It also carries one bindable SecurityViewModel.
 * Callers obtain an instance through bind or inflate. These pass R.layout.security_settings to
 * ViewDataBinding, adding DataBindingUtil's default component when none is given. The model then
 * arrives through the abstract setViewModel and is read back through getViewModel. Which concrete
 * binding is created, and how it applies the model to these views, is left to the library's lookup
 * for the layout.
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
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.viewmodel.SecurityViewModel;

public abstract class SecuritySettingsBinding extends ViewDataBinding {
  /**
   * Each switch below has a matching RelativeLayout row, such as enableSwitch with enableRow, so a
   * caller can reach either the control or the whole row.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final RelativeLayout enableRow;

  /**
   * Five EditTextWithLabel fields in the order the constructor receives them: name, email, phone,
   * address and notes.
   */
  @NonNull
  public final EditTextWithLabel nameField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel phoneField;

  @NonNull
  public final EditTextWithLabel addressField;

  @NonNull
  public final EditTextWithLabel notesField;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final RelativeLayout alarmRow;

  @NonNull
  public final SwitchCompat chimeSwitch;

  @NonNull
  public final RelativeLayout chimeRow;

  @Bindable
  public SecurityViewModel mViewModel;

  public SecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat enableSwitch, RelativeLayout enableRow, EditTextWithLabel nameField,
      EditTextWithLabel emailField, EditTextWithLabel phoneField, EditTextWithLabel addressField,
      EditTextWithLabel notesField, SwitchCompat alarmSwitch, RelativeLayout alarmRow,
      SwitchCompat chimeSwitch, RelativeLayout chimeRow) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.enableSwitch = enableSwitch;
    this.enableRow = enableRow;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.notesField = notesField;
    this.alarmSwitch = alarmSwitch;
    this.alarmRow = alarmRow;
    this.chimeSwitch = chimeSwitch;
    this.chimeRow = chimeRow;
  }

  /**
   * This is the only entry point for the view model; the concrete binding decides how it is stored
   * and applied.
   */
  public abstract void setViewModel(@Nullable SecurityViewModel viewModel);

  @Nullable
  public SecurityViewModel getViewModel() {
    // Returns null until setViewModel has run with a non-null model.
    return mViewModel;
  }

  public static SecuritySettingsBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the lookup and the cast.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecuritySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call resolves the binding class registered for R.layout.security_settings, and the
    // cast narrows it to this type.
    return (SecuritySettingsBinding) ViewDataBinding.bind(component, view, R.layout.security_settings);
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static SecuritySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<SecuritySettingsBinding>inflateInternal(inflater, R.layout.security_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecuritySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<SecuritySettingsBinding>inflateInternal(inflater, R.layout.security_settings, null, false, component);
  }
}
