/*
 * Binds the radio_group layout, which holds a title label, a radio button and a radio group inside
 * a RelativeLayout, to two variables: a LocationModel option and a View held in mFocusedView. The
 * setters are abstract and left to a concrete subclass. The getters only return their backing
 * fields, which stay null until assigned. An instance comes from the static inflate overloads,
 * which all call ViewDataBinding.inflateInternal with the radio_group layout id, or from bind on a
 * view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.model.LocationModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @Bindable
  public LocationModel mOption;

  /**
   * Null until setFocusedView assigns it, and returned as is by getFocusedView.
   */
  @Bindable
  public View mFocusedView;

  public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextViewPlus titleLabel, RadioButton radioButton,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // The constructor's titleLabel argument is stored as titleView.
    this.titleView = titleLabel;
    this.radioButton = radioButton;
    this.radioGroup = radioGroup;
  }

  /**
   * Implemented by the concrete subclass. The annotation allows null.
   */
  public abstract void setOption(@Nullable LocationModel option);

  @Nullable
  public LocationModel getOption() {
    return mOption;
  }

  public abstract void setFocusedView(@Nullable View focusedView);

  @Nullable
  public View getFocusedView() {
    return mFocusedView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must insert getRoot() into a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, using the radio_group layout id and the supplied or
    // default component.
    return ViewDataBinding.<RadioGroupBinding>inflateInternal(inflater, R.layout.radio_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RadioGroupBinding>inflateInternal(inflater, R.layout.radio_group, null, false, component);
  }

  public static RadioGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from radio_group.
    return (RadioGroupBinding)bind(component, view, R.layout.radio_group);
  }
}
