/*
 * Declares the typed binding for the layout_progress_bar layout, holding a plain divider view and
 * a RelativeLayout container, with no bindable values. Each static bind or inflate overload ends
 * in ViewDataBinding's bind, for a view that already exists, or inflateInternal, for a new one.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  /**
   * The divider comes before the container in the argument list; the fields are set by name.
   */
  public ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
  }

  @Deprecated
  public static ProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for layout_progress_bar on an existing view and casts it to this type.
    return (ProgressBarBinding)bind(component, view, R.layout.layout_progress_bar);
  }

  public static ProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_progress_bar under root, attaching it only when attachToRoot is true.
    return (ProgressBarBinding)inflateInternal(inflater, R.layout.layout_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the new root is detached and its layout params are not resolved
    // against any parent.
    return (ProgressBarBinding)inflateInternal(inflater, R.layout.layout_progress_bar, null, false, component);
  }
}
