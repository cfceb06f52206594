/*
 * Abstract data-binding holder for R.layout.action that keeps the layout's actionButton view in a
 * final field. Its static factories build a binding in one of two ways: inflateView inflates the
 * layout, and bindView attaches to a view already inflated from it. The short overloads fill in
 * DataBindingUtil's default binding component and forward to the deprecated overloads, which call
 * the library's inflateInternal or bind and cast the result.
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

public abstract class ActionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final is.torratia.canary.ui.views.ButtonPlus actionButton;

  public ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView icon,
      is.torratia.canary.ui.views.ButtonPlus actionButton,
      is.torratia.canary.ui.views.TextViewPlus actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  @NonNull
  public static ActionBinding inflateView(@NonNull LayoutInflater layoutInflater) {
    // Passes the default component to the two-argument overload, which inflates with no parent and
    // without attaching.
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // The cast succeeds only if the library returns an ActionBinding for this layout; otherwise it
    // throws ClassCastException.
    return (ActionBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.action, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActionBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object bindingComponent) {
    return (ActionBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.action, null, false, bindingComponent);
  }

  public static ActionBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view, which must come from R.layout.action, rather than inflating a new
    // one.
    return (ActionBinding)bind(bindingComponent, view, R.layout.action);
  }
}
