/*
 * Provides typed access to the one button of the one_button layout, plus static bind and inflate
 * overloads. The short forms fill in DataBindingUtil's default component and delegate to the
 * deprecated forms that take a component. Those pass R.layout.one_button to ViewDataBinding and
 * cast the result.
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

public abstract class OneButtonBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  /**
   * The button is stored as a final reference, and the root and observed-field count go to
   * ViewDataBinding.
   */
  public OneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public static OneButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a one_button layout for the cast to this type to hold.
    return (OneButtonBinding)bind(bindingComponent, view, R.layout.one_button);
  }

  @NonNull
  public static OneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the button layout is added to root, and otherwise root at most
    // supplies layout parameters.
    return (OneButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_button, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return (OneButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.one_button, null, false, bindingComponent);
  }
}
