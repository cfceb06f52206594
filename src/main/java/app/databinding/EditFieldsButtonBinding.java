/*
 * Declares the binding type for the edit_fields_button layout, exposing four labeled edit fields
 * and an AppCompatButton submit button. Instances come from inflating the layout or from bind on
 * an existing view. Every overload without a component argument substitutes DataBindingUtil's
 * default component and forwards to the variant that takes one. Only the component-taking variants
 * call into the library with R.layout.edit_fields_button.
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

public abstract class EditFieldsButtonBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel firstField;

  @NonNull
  public final EditTextWithLabel fourthField;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditTextWithLabel secondField;

  @NonNull
  public final EditTextWithLabel thirdField;

  /**
   * Stores the views in argument order: the username, password, domain and olson views become the
   * first to fourth fields. The base constructor receives the component, the root and the count of
   * observed fields.
   */
  public EditFieldsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel usernameDetailView, EditTextWithLabel passwordDetailView,
      EditTextWithLabel domainDetailView, EditTextWithLabel olsonDetailView,
      AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = usernameDetailView;
    this.secondField = passwordDetailView;
    this.thirdField = domainDetailView;
    this.fourthField = olsonDetailView;
    this.submitButton = submitButton;
  }

  @NonNull
  public static EditFieldsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditFieldsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditFieldsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditFieldsButtonBinding>inflateInternal(inflater, R.layout.edit_fields_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditFieldsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditFieldsButtonBinding>inflateInternal(inflater, R.layout.edit_fields_button, null, false, component);
  }

  public static EditFieldsButtonBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one has been
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditFieldsButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditFieldsButtonBinding)bind(component, view, R.layout.edit_fields_button);
  }
}
