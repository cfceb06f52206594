/*
 * Typed view holder for the edit_label_3 layout: two EditTextWithLabel fields, a button, and
 * switchRow, which is a nested ProgressBarBinding rather than a view. It also holds a bindable
 * boolean, enabled. The static inflate and bind overloads fill in the default binding component
 * when none is passed, then call inflateInternal or bind with that one layout id. setHide is left
 * to a concrete subclass; this class only stores the views and exposes enabled through isEnabled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditLabelBinding3 extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel passwordField;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ProgressBarBinding switchRow;

  /**
   * Defaults to false; nothing in this class writes it, and isEnabled returns it as stored.
   */
  @Bindable
  public boolean enabled;

  /**
   * Fields are assigned directly from the arguments, so whatever the subclass passes is exactly
   * what callers see through them.
   */
  public EditLabelBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel emailField, EditTextWithLabel passwordField,
                              AppCompatButton submitButton, ProgressBarBinding switchRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.submitButton = submitButton;
    this.switchRow = switchRow;
  }

  public abstract void setHide(boolean hide);

  @NonNull
  public static EditLabelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditLabelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditLabelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates edit_label_3 under root; the new views are added to root only when root is non-null
    // and attachToRoot is true.
    return ViewDataBinding.<EditLabelBinding3>inflateInternal(inflater, R.layout.edit_label_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditLabelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditLabelBinding3>inflateInternal(inflater, R.layout.edit_label_3, null, false, component);
  }

  public static EditLabelBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditLabelBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from edit_label_3; the layout id tells the library which binding
    // class to return, which is why the cast holds.
    return (EditLabelBinding3)bind(component, view, R.layout.edit_label_3);
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
