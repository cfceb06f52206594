/*
 * Abstract binding for the torva_tra layout. It exposes five buttons and a bindable view model,
 * and a generated subclass supplies the buttons and implements setViewModel. The static methods
 * inflate the layout or bind an inflated view, and those without a component use DataBindingUtil's
 * default component. getViewModel returns whatever was last stored in the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.torvatra.TorvaTraViewModel;

public abstract class TorvaTraBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton yesButton;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final AppCompatButton laterButton;

  @NonNull
  public final AppCompatButton snoozeButton;

  @NonNull
  public final AppCompatButton closeButton;

  @Bindable
  public TorvaTraViewModel viewModel;

  /**
   * Every button argument is stored, in the order given.
   */
  public TorvaTraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton yesButton, AppCompatButton noButton, AppCompatButton laterButton,
      AppCompatButton snoozeButton, AppCompatButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.laterButton = laterButton;
    this.snoozeButton = snoozeButton;
    this.closeButton = closeButton;
  }

  @NonNull
  public static TorvaTraBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TorvaTraBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. attachToParent decides whether the new view is added
    // to parent.
    return inflateAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TorvaTraBinding inflateAttachedWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates torva_tra and returns the binding created for it.
    return ViewDataBinding.<TorvaTraBinding>inflateInternal(inflater, R.layout.torva_tra, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TorvaTraBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container.
    return ViewDataBinding.<TorvaTraBinding>inflateInternal(inflater, R.layout.torva_tra, null, false, component);
  }

  public static TorvaTraBinding bindView(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TorvaTraBinding bindWith(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from torva_tra.
    return (TorvaTraBinding)bind(component, view, R.layout.torva_tra);
  }

  @Nullable
  public TorvaTraViewModel getViewModel() {
    // Null until a view model is set, and null again if null is set.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable TorvaTraViewModel viewModel);
}
