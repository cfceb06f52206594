/*
 * Exposes the save and cancel buttons of the button_pair_2 layout, along with static factories
 * that inflate that layout or wrap an existing root view through the data binding library. Each
 * overload without a component delegates to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so inflateInternal and bind with R.layout.button_pair_2
 * are the only endpoints.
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

public abstract class ButtonPairBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton cancelButton;

  public ButtonPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView line1,
      AppCompatTextView suOptionsItemTitle, AppCompatTextView textView8, AppCompatTextView textView9,
      AppCompatButton saveButton, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static ButtonPairBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonPairBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ButtonPairBinding2>inflateInternal(inflater, R.layout.button_pair_2, null, false, bindingComponent);
  }

  @NonNull
  public static ButtonPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the view is also added to root.
    return ViewDataBinding.<ButtonPairBinding2>inflateInternal(inflater, R.layout.button_pair_2, root, attachToRoot, bindingComponent);
  }

  public static ButtonPairBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonPairBinding2 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated button_pair_2 for the cast to this type to hold.
    return (ButtonPairBinding2)bind(bindingComponent, view, R.layout.button_pair_2);
  }
}
