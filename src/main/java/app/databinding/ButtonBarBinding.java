/*
 * Holds typed references to views of the button_bar layout, exposing its image button and
 * ButtonPlus button as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.button_bar, and the bind overloads wrap an already
 * inflated view through the base bind with the same layout id. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(), so the one-argument inflate reaches the component
 * overload and the three-argument inflate reaches the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final ButtonPlus button;

  public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageButton imageButton, ButtonPlus button,
      LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.button = button;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is passed as an Object, so this call resolves to the two-argument
    // overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBarBinding>inflateInternal(inflater, R.layout.button_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonBarBinding>inflateInternal(inflater, R.layout.button_bar, null, false, component);
  }

  public static ButtonBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonBarBinding)bind(component, view, R.layout.button_bar);
  }
}
