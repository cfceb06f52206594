package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Abstract view holder. includedToolbar is a nested binding rather than a view, so the toolbar's
 * views are reached through it.
 */
public abstract class EditLabelBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel passwordField;

  @NonNull
  public final ToggleBarBinding includedToolbar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwitchCompat toggle;

  public EditLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, View divider, EditTextWithLabel emailField,
      EditTextWithLabel passwordField, ToggleBarBinding includedToolbar, RelativeLayout container,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.divider = divider;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.includedToolbar = includedToolbar;
    this.container = container;
    this.toggle = toggle;
  }

  @NonNull
  public static EditLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditLabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditLabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This id must stay identical across all inflate and bind overloads, or bind returns a binding
    // for a different layout.
    return ViewDataBinding.<EditLabelBinding2>inflateInternal(inflater, R.layout.edit_label_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditLabelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes produce no layout params here.
    return ViewDataBinding.<EditLabelBinding2>inflateInternal(inflater, R.layout.edit_label_2, null, false, component);
  }

  public static EditLabelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditLabelBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the layout with this id.
    return (EditLabelBinding2)ViewDataBinding.bind(component, view, R.layout.edit_label_2);
  }
}
