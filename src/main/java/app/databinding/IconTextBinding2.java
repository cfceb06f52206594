/*
 * Declares the abstract binding for the icon_text_2 layout: a left icon, a title and a right icon
 * held as final fields. Static inflate and bind methods create or look up the concrete binding
 * through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class IconTextBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView rightIcon;

  public IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, TextView titleText, AppCompatImageView rightIcon) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates icon_text_2 under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, R.layout.icon_text_2, root, attachToRoot, component);
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, R.layout.icon_text_2, null, false, component);
  }

  public static IconTextBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from icon_text_2 and casts the result to this type.
    return (IconTextBinding2)bind(component, view, R.layout.icon_text_2);
  }
}
