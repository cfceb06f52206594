/*
 * Holds the save button and the email, password and name fields of the edit_form_2 layout, and
 * exposes static factories that either wrap an existing view or inflate the layout. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.bind or inflateInternal and cast the result. A layout that yields any other
 * binding type makes that cast throw ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditFormBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel passwordField;

  @NonNull
  public final EditTextWithLabel nameField;

  /**
   * Takes views already found in the layout and only stores them; no variable or observer is
   * declared at this level.
   */
  public EditFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton saveButton
      , EditTextWithLabel emailField
      , EditTextWithLabel passwordField
      , EditTextWithLabel nameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.nameField = nameField;
  }

  public static EditFormBinding2 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditFormBinding2 bindWithComponent(@NonNull View view,
	@Nullable Object component) {
     return (EditFormBinding2) ViewDataBinding.bind(component, view, R.layout.edit_form_2);
  }

  @NonNull
  public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditFormBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent; when it is false, parent
    // only supplies layout parameters.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditFormBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent,
	@Nullable Object component) {
    return (EditFormBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.edit_form_2, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static EditFormBinding2 inflateDetached(@NonNull LayoutInflater inflater,
	@Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return (EditFormBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.edit_form_2, null, false, component);
  }
}
