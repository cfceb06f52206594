/*
 * Binds the switch_row layout, exposing its SwitchCompat and the RelativeLayout container as final
 * fields. Inflate overloads reach ViewDataBinding.inflateInternal with R.layout.switch_row, either
 * attached to a given parent or detached, and bind wraps an existing view from the same layout;
 * overloads with no component fill in DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SwitchRowBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final RelativeLayout container;

  public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchButton, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.container = container;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument component overload, so the result has no parent and must be added
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot true has nothing to attach to, so the view comes back
    // detached.
    return ViewDataBinding.<SwitchRowBinding>inflateInternal(inflater, R.layout.switch_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SwitchRowBinding>inflateInternal(inflater, R.layout.switch_row, null, false, component);
  }

  public static SwitchRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchRowBinding)bind(component, view, R.layout.switch_row);
  }
}
