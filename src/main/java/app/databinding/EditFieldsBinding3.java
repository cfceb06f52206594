/*
 * Declares the binding type for the edit_fields_3 layout, exposing five labeled edit fields and a
 * ButtonPlus action button as final fields set once in the constructor. Callers get an instance
 * either by inflating the layout through an inflate overload or by wrapping an already inflated
 * view with bind. The shorter overloads fill in the default binding component and delegate to the
 * longer ones, which hand the layout id to the library.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditFieldsBinding3 extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final EditTextWithLabel fifthField;

  @NonNull
  public final EditTextWithLabel firstField;

  @NonNull
  public final EditTextWithLabel fourthField;

  @NonNull
  public final EditTextWithLabel secondField;

  @NonNull
  public final EditTextWithLabel thirdField;

  /**
   * _localFieldCount is the number of observable fields a concrete subclass tracks, and it goes
   * straight to the base class. Each view argument is stored in its field with no null check.
   */
  public EditFieldsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel phoneNumberDetailView, EditTextWithLabel codeDetailView,
      EditTextWithLabel passwordDetailView, ButtonPlus submitButton,
      EditTextWithLabel emailDetailView, EditTextWithLabel usernameDetailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = phoneNumberDetailView;
    this.secondField = codeDetailView;
    this.thirdField = passwordDetailView;
    this.actionButton = submitButton;
    this.fourthField = emailDetailView;
    this.fifthField = usernameDetailView;
  }

  @NonNull
  public static EditFieldsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload, which inflates with root null and attachToRoot false, so the
    // returned root view has no parent yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditFieldsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditFieldsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<EditFieldsBinding3>inflateInternal(inflater, R.layout.edit_fields_3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditFieldsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EditFieldsBinding3>inflateInternal(inflater, R.layout.edit_fields_3, null, false, component);
  }

  public static EditFieldsBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditFieldsBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can create the concrete binding for edit_fields_3 around
    // the given view. The cast narrows the general binding it returns.
    return (EditFieldsBinding3)bind(component, view, R.layout.edit_fields_3);
  }
}
