/*
 * Gives typed access to the two buttons and the constraint container of the action_buttons layout,
 * and creates that binding either by inflating the layout or by attaching to an already inflated
 * view. Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload hands the layout id to ViewDataBinding
 * and casts the returned binding back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton secondaryButton;

  public ActionButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, ConstraintLayout container, AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.container = container;
    this.secondaryButton = secondaryButton;
  }

  public static ActionButtonsBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionButtonsBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ActionButtonsBinding2)bind(component, view, R.layout.action_buttons);
  }

  @NonNull
  public static ActionButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActionButtonsBinding2)inflateInternal(inflater, R.layout.action_buttons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and its layout params are not
    // resolved against any container.
    return (ActionButtonsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.action_buttons, null, false, component);
  }
}
