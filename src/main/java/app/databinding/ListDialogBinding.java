/*
 * Declares the binding for the list_dialog layout: four view references plus a bindable enabled
 * flag whose setter a subclass supplies. The static inflate overloads build the views from
 * R.layout.list_dialog and return the binding, while the bind overloads attach a binding to a view
 * already inflated. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated forms that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Only the subclass's setEnabled writes this, and isEnabled returns the stored value.
   */
  @Bindable
  public boolean enabled;

  public ListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, AppCompatTextView titleText, ListView listView,
      AppCompatButton confirmButton) {
    // The base constructor records the component, the root view and how many fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.listView = listView;
    this.confirmButton = confirmButton;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean isEnabled() {
    return enabled;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views join root at once, and with false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListDialogBinding>inflateInternal(inflater, R.layout.list_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<ListDialogBinding>inflateInternal(inflater, R.layout.list_dialog, null, false, component);
  }

  public static ListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding for list_dialog.
    return (ListDialogBinding)bind(component, view, R.layout.list_dialog);
  }
}
