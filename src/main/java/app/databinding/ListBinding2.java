/*
 * Gives typed access to the ListView in the list_2 layout. It builds a binding either by inflating
 * that layout or by attaching to a view already inflated from it. The shorter overloads supply
 * DataBindingUtil's default component and forward to the longer ones, which call ViewDataBinding
 * with the fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ListBinding2 extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  /**
   * The subclass passes in the ListView it found. _localFieldCount tells ViewDataBinding how many
   * observable fields that subclass tracks.
   */
  public ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view. R.layout.list_2 must match the
    // value used by bind.
    return ViewDataBinding.<ListBinding2>inflateInternal(inflater, R.layout.list_2, null, false, component);
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters, and a null root yields an unattached view.
   */
  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListBinding2>inflateInternal(inflater, R.layout.list_2, root, attachToRoot, component);
  }

  public static ListBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding is of another type.
    return (ListBinding2)bind(component, view, R.layout.list_2);
  }
}
