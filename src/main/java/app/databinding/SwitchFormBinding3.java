/*
 * Holds the views of the switch_form_3 layout: a label, seven EditTextWithLabel fields, a submit
 * button and the binding of an included progress bar layout. It also holds one boolean variable,
 * mEnabled. setEnabled is abstract and left to a concrete subclass, while getEnabled returns the
 * stored field, which is false until set. An instance comes from the inflate overloads, which all
 * reach ViewDataBinding.inflateInternal with the switch_form_3 layout id, or from bind on an
 * already inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SwitchFormBinding3 extends ViewDataBinding {
  @NonNull
  public final TextViewPlus labelView;

  @NonNull
  public final EditTextWithLabel nameField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel phoneField;

  @NonNull
  public final EditTextWithLabel addressField;

  @NonNull
  public final EditTextWithLabel cityField;

  @NonNull
  public final EditTextWithLabel zipField;

  @NonNull
  public final EditTextWithLabel countryField;

  @NonNull
  public final ButtonPlus submitButton;

  /**
   * This field is a nested binding, not a view. The included layout's views are reached through
   * includedRow, and its root through includedRow.getRoot().
   */
  @NonNull
  public final ProgressBarBinding includedRow;

  @Bindable
  public boolean mEnabled;

  public SwitchFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus labelView, EditTextWithLabel nameField, EditTextWithLabel emailField,
      EditTextWithLabel phoneField, EditTextWithLabel addressField, EditTextWithLabel cityField,
      EditTextWithLabel zipField, EditTextWithLabel countryField, ButtonPlus submitButton,
      ProgressBarBinding includedRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.cityField = cityField;
    this.zipField = zipField;
    this.countryField = countryField;
    this.submitButton = submitButton;
    this.includedRow = includedRow;
  }

  /**
   * Implemented by the concrete subclass, which decides how the flag reaches the views.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static SwitchFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the switch_form_3 id fixes which views the fields and
    // includedRow refer to.
    return ViewDataBinding.<SwitchFormBinding3>inflateInternal(inflater, R.layout.switch_form_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SwitchFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchFormBinding3>inflateInternal(inflater, R.layout.switch_form_3, null, false, component);
  }

  public static SwitchFormBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchFormBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from switch_form_3 through the given component.
    return (SwitchFormBinding3)bind(component, view, R.layout.switch_form_3);
  }
}
