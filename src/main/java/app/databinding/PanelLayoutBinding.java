/*
 * Gives typed access to the panel_layout views: header, body and footer containers plus the
 * included contentBar binding. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding and then keeps the views. Every bind and inflate overload routes to
 * ViewDataBinding's bind or inflateInternal with R.layout.panel_layout, using DataBindingUtil's
 * default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class PanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout header;

  /**
   * contentBar is a nested binding object, not a view; its own views are reached through it.
   */
  @NonNull
  public final ConfirmDialogBinding contentBar;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout footer;

  public PanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, ConfirmDialogBinding contentBar, LinearLayout body, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.contentBar = contentBar;
    this.body = body;
    this.footer = footer;
  }

  public static PanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from panel_layout.
    return (PanelLayoutBinding)bind(component, view, R.layout.panel_layout);
  }

  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PanelLayoutBinding)inflateInternal(inflater, R.layout.panel_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return (PanelLayoutBinding)inflateInternal(inflater, R.layout.panel_layout, null, false, component);
  }
}
