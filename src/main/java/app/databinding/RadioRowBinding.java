/*
 * Binds the radio_row layout and exposes no view fields beyond what ViewDataBinding itself
 * provides, such as the root view. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.radio_row, and bind wraps an existing view with the same id; overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class RadioRowBinding extends ViewDataBinding {
  public RadioRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButton, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // caller still has to add the view.
    return ViewDataBinding.<RadioRowBinding>inflateInternal(inflater, R.layout.radio_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RadioRowBinding>inflateInternal(inflater, R.layout.radio_row, null, false, component);
  }

  public static RadioRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands R.layout.radio_row to the base bind and casts its result to this type.
    return (RadioRowBinding)bind(component, view, R.layout.radio_row);
  }
}
