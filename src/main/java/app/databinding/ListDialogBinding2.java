/*
 * Exposes the list view, action button and title text of the list_dialog_2 layout as fields and
 * has no bindable variables. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id. Along the way they fill in the default
 * binding component and, when none is given, a null parent with no attaching. bind wraps a view
 * that is already inflated, and a subclass supplies the abstract binding methods inherited from
 * ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ListDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView titleView;

  public ListDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, ListView listView, AppCompatButton actionButton,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and the
    // caller must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the result is added to root. Otherwise root, if given, only
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call. The list_dialog_2 id is what makes the returned
    // fields point into that layout's views.
    return ViewDataBinding.<ListDialogBinding2>inflateInternal(inflater, R.layout.list_dialog_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListDialogBinding2>inflateInternal(inflater, R.layout.list_dialog_2, null, false, component);
  }

  public static ListDialogBinding2 bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListDialogBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view through the given component. The cast
    // assumes the view came from list_dialog_2.
    return (ListDialogBinding2)bind(component, view, R.layout.list_dialog_2);
  }
}
