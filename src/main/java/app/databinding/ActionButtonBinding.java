/*
 * Gives typed access to the one button in the action_button layout and offers static ways to get a
 * binding for it, either from a view that is already inflated or by inflating the layout. Each
 * short overload fills in DataBindingUtil's default component and forwards to the overload that
 * takes one explicitly. That overload hands the layout resource to ViewDataBinding, whose result
 * is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ActionButtonBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  /**
   * The root view and the count of observed fields go straight to ViewDataBinding, and the button
   * reference is final for the life of the binding.
   */
  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static ActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActionButtonBinding)bind(bindingComponent, view, R.layout.action_button);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false and a non-null root,
    // root only supplies layout parameters.
    return (ActionButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_button, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActionButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_button, null, false, bindingComponent);
  }
}
