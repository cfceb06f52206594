/*
 * Gives typed access to the two buttons of the action_buttons_3 layout, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. The class is abstract:
 * a concrete subclass finds the views and hands them to the constructor, which stores the buttons
 * in final fields that never change afterwards. Each shorter factory fills in DataBindingUtil's
 * default component, and the overloads without a parent pass a null root with attachToRoot false.
 * So every inflate reaches ViewDataBinding.inflateInternal with R.layout.action_buttons_3, and
 * every bind reaches ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  public ActionButtonsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, LinearLayout firstLayout, AppCompatButton secondaryButton,
      LinearLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static ActionButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Routes through the inflater-and-component overload, so the layout is inflated without a
    // parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionButtonsBinding3>inflateInternal(inflater, R.layout.action_buttons_3, root, attachToRoot, component);
  }

  public static ActionButtonsBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionButtonsBinding3>inflateInternal(inflater, R.layout.action_buttons_3, null, false, component);
  }

  @Deprecated
  public static ActionButtonsBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (ActionButtonsBinding3) ViewDataBinding.bind(component, view, R.layout.action_buttons_3);
  }
}
