/*
 * Holds typed references to six labelled text fields of the form_fields layout and provides static
 * bind and inflate entry points. Every overload without a component argument uses
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload passes R.layout.form_fields to ViewDataBinding and casts the result. Beyond wiring
 * the fields, this class holds no state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class FormFieldsBinding extends ViewDataBinding {

  @NonNull
  public final EditTextWithLabel usernameField;

  @NonNull
  public final EditTextWithLabel passwordField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel phoneField;

  @NonNull
  public final EditTextWithLabel addressField;

  @NonNull
  public final EditTextWithLabel zipField;

  /**
   * All six parameters have the same type, so the compiler cannot catch two swapped arguments.
   * Each one is assigned to the field of the matching name, and a caller that passes them in the
   * wrong order silently gets the wrong field under each name.
   */
  public FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel usernameField, EditTextWithLabel passwordField,
      EditTextWithLabel emailField, EditTextWithLabel phoneField, EditTextWithLabel addressField,
      EditTextWithLabel zipField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.zipField = zipField;
  }

  /**
   * The view must be the root of a form_fields layout. The default component is filled in before
   * the call is forwarded.
   */
  public static FormFieldsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormFieldsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FormFieldsBinding)bind(bindingComponent, view, R.layout.form_fields);
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null for root with attachToRoot false gives a detached view whose layout parameters
   * come from no parent.
   */
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FormFieldsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_fields, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This is the same as the four-argument form with no parent and no attachment, so the caller
    // adds the view to a hierarchy itself.
    return (FormFieldsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.form_fields, null, false, bindingComponent);
  }
}
