/*
 * Binds the password_strength_view layout, exposing three AppCompatToggleButton toggles, three
 * ImageView icons and an AppCompatTextView label as final fields. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.password_strength_view, and bind wraps an existing
 * view of that layout through the base bind. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ToggleBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatToggleButton toggleOne;

  @NonNull
  public final AppCompatToggleButton toggleTwo;

  @NonNull
  public final AppCompatToggleButton toggleThree;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ImageView iconThree;

  /**
   * Arguments are positional, so swapping two views of the same type here, such as two toggles or
   * two icons, would still compile but bind the wrong view to each field.
   */
  public ToggleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatToggleButton toggleOne, AppCompatToggleButton toggleTwo,
      AppCompatToggleButton toggleThree, LinearLayout oneContainer, LinearLayout twoContainer,
      LinearLayout threeContainer, ImageView iconOne, ImageView iconTwo, AppCompatTextView label,
      ImageView iconThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleOne = toggleOne;
    this.toggleTwo = toggleTwo;
    this.toggleThree = toggleThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.label = label;
    this.iconThree = iconThree;
  }

  @NonNull
  public static ToggleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToggleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToggleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and the binding is returned
    // either way.
    return ViewDataBinding.<ToggleBarBinding>inflateInternal(inflater, R.layout.password_strength_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToggleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToggleBarBinding>inflateInternal(inflater, R.layout.password_strength_view, null, false, component);
  }

  public static ToggleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToggleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so a view inflated elsewhere from password_strength_view
    // can be bound here.
    return (ToggleBarBinding)bind(component, view, R.layout.password_strength_view);
  }
}
