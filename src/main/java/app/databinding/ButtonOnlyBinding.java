/*
 * Holds typed references to the views of the button_only layout and offers static factories that
 * build such a binding, either by inflating that layout or by attaching to a view already inflated
 * from it. Each overload without a component argument fetches DataBindingUtil's default component
 * and forwards to the overload that takes one. That overload calls ViewDataBinding's
 * inflateInternal or bind with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonOnlyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  /**
   * A concrete subclass passes in the views it located. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields that subclass tracks.
   */
  public ButtonOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view. R.layout.button_only must match the
    // value in the other inflate and bind methods.
    return ViewDataBinding.<ButtonOnlyBinding>inflateInternal(inflater, R.layout.button_only, null, false, component);
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonOnlyBinding>inflateInternal(inflater, R.layout.button_only, root, attachToRoot, component);
  }

  public static ButtonOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding ViewDataBinding returns for this view is
    // of another type.
    return (ButtonOnlyBinding)bind(component, view, R.layout.button_only);
  }
}
