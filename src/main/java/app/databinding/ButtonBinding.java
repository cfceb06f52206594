/*
 * Gives typed access to the ButtonPlus in the button layout. Each inflate overload falls back to
 * the default binding component and ends in inflateInternal with R.layout.button, and each bind
 * overload ends in the base bind for a view that is already inflated.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus button;

  /**
   * The caller passes the views found in the layout, and button is kept as a field; the base class
   * receives the component, the root view and the count of observed fields.
   */
  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus button, TextViewPlus subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root it stays
    // detached.
    return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, R.layout.button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the view is returned on its own.
    return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, R.layout.button, null, false, component);
  }

  public static ButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding for R.layout.button.
    return (ButtonBinding)bind(component, view, R.layout.button);
  }
}
