/*
 * Holds the three labelled input fields and the submit button of the three_field_form layout, plus
 * static factories that inflate the layout or bind it to an existing tree. Every overload ends in
 * either ViewDataBinding.bind or inflateInternal with that layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The references are final and
 * set once by the constructor, which a library-created subclass calls.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class ThreeFieldFormBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel firstField;

  @NonNull
  public final EditTextWithLabel secondField;

  @NonNull
  public final EditTextWithLabel thirdField;

  @NonNull
  public final ButtonPlus submitButton;

  public ThreeFieldFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel firstField, EditTextWithLabel secondField, EditTextWithLabel thirdField,
      ButtonPlus submitButton) {
    // The local field count passes through unchanged for the subclass to use.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.submitButton = submitButton;
  }

  public static ThreeFieldFormBinding bindView(@NonNull View root) {
    // Uses the process-wide default component by delegating to the two-argument overload.
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeFieldFormBinding bindView(@NonNull View root, @Nullable Object bindingComponent) {
    // The cast narrows the library's result, and any other binding type raises ClassCastException.
    return (ThreeFieldFormBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.three_field_form);
  }

  @NonNull
  public static ThreeFieldFormBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeFieldFormBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only provides
    // layout params.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThreeFieldFormBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ThreeFieldFormBinding>inflateInternal(inflater, R.layout.three_field_form, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ThreeFieldFormBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller must add the returned root view to a container itself.
    return ViewDataBinding.<ThreeFieldFormBinding>inflateInternal(inflater, R.layout.three_field_form, null, false, bindingComponent);
  }
}
