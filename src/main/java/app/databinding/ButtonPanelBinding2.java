/*
 * Abstract data-binding holder for R.layout.button_panel_2 that exposes two buttons and five text
 * views of that layout as final fields, each set once in the constructor. Callers get an instance
 * through one of two sets of static methods: the inflateView overloads inflate the layout, and
 * bindView attaches to a view already inflated from it. Each short overload substitutes
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls the
 * library and casts the result. A concrete subclass passes in the views and handles rebinding.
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

public abstract class ButtonPanelBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton cancelButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton confirmButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView footerText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leftText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView messageText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rightText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * The library base constructor runs first with the binding component, the root and the count of
   * observed local fields; the views are then stored exactly as the subclass passes them.
   */
  public ButtonPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton cancelButton,
      androidx.appcompat.widget.AppCompatButton confirmButton,
      android.widget.RelativeLayout footerLayout,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.appcompat.widget.AppCompatTextView messageText,
      androidx.appcompat.widget.AppCompatTextView leftText,
      androidx.appcompat.widget.AppCompatTextView rightText,
      androidx.appcompat.widget.AppCompatTextView middleText,
      androidx.appcompat.widget.AppCompatTextView footerText,
      androidx.appcompat.widget.AppCompatTextView checkBoxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.footerText = footerText;
  }

  @NonNull
  public static ButtonPanelBinding2 inflateView(@NonNull LayoutInflater layoutInflater) {
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonPanelBinding2 inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The caller's parent and attach flag are forwarded unchanged. With attachToParent true,
    // LayoutInflater adds the inflated root to parent, and parent also supplies the root's layout
    // parameters.
    return inflateView(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonPanelBinding2 inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ButtonPanelBinding2)ViewDataBinding.inflateInternal(layoutInflater, R.layout.button_panel_2, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ButtonPanelBinding2 inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToParent false, so the root comes back detached and
    // without layout parameters from any parent.
    return (ButtonPanelBinding2)ViewDataBinding.inflateInternal(layoutInflater, R.layout.button_panel_2, null, false, bindingComponent);
  }

  public static ButtonPanelBinding2 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonPanelBinding2 bindView(@NonNull View view, @Nullable Object bindingComponent) {
    return (ButtonPanelBinding2)bind(bindingComponent, view, R.layout.button_panel_2);
  }
}
