/*
 * Abstract binding that holds seven views of the buttons_layout resource and offers static ways to
 * inflate that layout or bind an existing view to it. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. For inflation that
 * overload calls inflateInternal with R.layout.buttons_layout; bindView goes through bind in the
 * same way. Because this type is abstract, any instance returned is a subclass that supplies the
 * view references through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Each view is stored in a field with the
   * same name as its argument.
   */
  public ButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, AppCompatButton secondButton, AppCompatTextView titleText,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView subtitleText,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which passes a null parent and false, so the view is
    // inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root; the layout id is fixed whatever the
    // caller passes.
    return ViewDataBinding.<ButtonsLayoutBinding>inflateInternal(inflater, R.layout.buttons_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonsLayoutBinding>inflateInternal(inflater, R.layout.buttons_layout, null, false, component);
  }

  public static ButtonsLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonsLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a buttons_layout inflation.
    return (ButtonsLayoutBinding)bind(component, view, R.layout.buttons_layout);
  }
}
