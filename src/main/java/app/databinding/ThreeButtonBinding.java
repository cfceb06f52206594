/*
 * Typed view holder for the three_button layout that keeps the negative, neutral and positive
 * buttons as final fields and has no bindable variables. Instances come from inflate, which builds
 * the views, or from bind, which wraps a view already inflated from three_button. Every overload
 * fills in the default binding component when none is given and ends in one call into
 * ViewDataBinding with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ThreeButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton neutralButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * The three buttons are assigned directly from the arguments, so the subclass determines which
   * views callers reach through these fields.
   */
  public ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, AppCompatButton negativeButton,
      AppCompatButton neutralButton, AppCompatButton positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has effect when root is non-null; when it is true, the inflated layout is
    // added to root during inflation.
    return ViewDataBinding.<ThreeButtonBinding>inflateInternal(inflater, R.layout.three_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThreeButtonBinding>inflateInternal(inflater, R.layout.three_button, null, false, component);
  }

  public static ThreeButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses the binding class by the layout id given here.
    return (ThreeButtonBinding)bind(component, view, R.layout.three_button);
  }
}
