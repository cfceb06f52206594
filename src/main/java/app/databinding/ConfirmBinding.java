/*
 * Holds the confirm button, cancel button and message text of the confirmation dialog layout, and
 * offers static ways to obtain a binding for it. Every factory ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.confirmation_dialog, and the overloads without a
 * component argument supply DataBindingUtil's default component. Each result is cast to
 * ConfirmBinding, so the layout must yield a binding of this type or the cast throws
 * ClassCastException.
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
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ConfirmBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextViewPlus messageText;

  public ConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton confirmButton
      , AppCompatButton cancelButton
      , TextViewPlus messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  /**
   * Wraps a view already inflated from the confirmation layout rather than inflating a new one.
   */
  public static ConfirmBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmBinding bindWithComponent(@NonNull View view,
	@Nullable Object component) {
     return (ConfirmBinding) ViewDataBinding.bind(component, view, R.layout.confirmation_dialog);
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmBinding inflateWithParent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmBinding inflateWithComponent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent,
	@Nullable Object component) {
    return (ConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirmation_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmBinding inflateDetached(@NonNull LayoutInflater inflater,
	@Nullable Object component) {
    // A null parent with attachToParent false leaves the new root unattached, so the caller must
    // add binding.getRoot() to a view hierarchy itself.
    return (ConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirmation_dialog, null, false, component);
  }
}
