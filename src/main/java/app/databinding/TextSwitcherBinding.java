/*
 * Exposes the text switcher layout's two TextSwitcher views and icon as typed fields, and carries
 * two bindable variables: a Device item and a View. Callers obtain an instance through bind or
 * inflate. These pass R.layout.text_switcher to ViewDataBinding, adding the default component when
 * none is given. Callers then supply the variables through setItem and setView. Each getter
 * returns its field, which stays null until the matching setter has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.api.models.Device;
import is.torratia.canary.R;

public abstract class TextSwitcherBinding extends ViewDataBinding {
  /**
   * A TextSwitcher holds two child views and swaps between them when its text changes, so new text
   * can animate in.
   */
  @NonNull
  public final TextSwitcher titleSwitcher;

  @NonNull
  public final TextSwitcher subtitleSwitcher;

  @NonNull
  public final AppCompatImageView icon;

  @Bindable
  public Device mItem;

  /**
   * Holds the View passed in as a variable. It is separate from the binding's own root, which
   * comes from getRoot().
   */
  @Bindable
  public View mView;

  public TextSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextSwitcher titleSwitcher, TextSwitcher subtitleSwitcher, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleSwitcher = titleSwitcher;
    this.subtitleSwitcher = subtitleSwitcher;
    this.icon = icon;
  }

  /**
   * Supplying a new Device goes through here; the concrete binding decides how it reaches the
   * switchers and icon.
   */
  public abstract void setItem(@Nullable Device item);

  @Nullable
  public Device getItem() {
    return mItem;
  }

  /**
   * Supplies the View variable; like setItem, its effect is defined by the concrete binding.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public static TextSwitcherBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call resolves the binding class registered for R.layout.text_switcher, and the cast
    // narrows it to this type.
    return (TextSwitcherBinding) ViewDataBinding.bind(component, view, R.layout.text_switcher);
  }

  @NonNull
  public static TextSwitcherBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextSwitcherBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static TextSwitcherBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<TextSwitcherBinding>inflateInternal(inflater, R.layout.text_switcher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextSwitcherBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<TextSwitcherBinding>inflateInternal(inflater, R.layout.text_switcher, null, false, component);
  }
}
