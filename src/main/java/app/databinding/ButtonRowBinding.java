/*
 * Binds or inflates the button_row layout and exposes its action button as a typed field. The
 * short overloads add DataBindingUtil's default component and delegate, so bindView ends in
 * ViewDataBinding.bind and inflateView ends in inflateInternal, both with R.layout.button_row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  /**
   * The first three arguments go to ViewDataBinding; of the three views, only actionButton is held
   * by this class.
   */
  public ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rowIcon, TextViewPlus rowText, ButtonPlus actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public static ButtonRowBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonRowBinding bindView(@NonNull View view, @Nullable Object component) {
    return (ButtonRowBinding) ViewDataBinding.bind(component, view, R.layout.button_row);
  }

  @NonNull
  public static ButtonRowBinding inflateView(@NonNull LayoutInflater inflater) {
    // Routes to the overload that takes an inflater and a component, giving a root that has no
    // parent and is not attached.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonRowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonRowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here, unlike in bindView.
    return ViewDataBinding.<ButtonRowBinding>inflateInternal(inflater, R.layout.button_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonRowBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonRowBinding>inflateInternal(inflater, R.layout.button_row, null, false, component);
  }
}
