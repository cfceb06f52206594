/*
 * Declares the abstract binding for the dialog_buttons_2 layout. It holds six of its views as
 * final fields. Its static inflate and bind methods build the concrete binding through
 * ViewDataBinding and return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public DialogButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton positiveButton, AppCompatButton negativeButton,
      AppCompatTextView titleText, ImageView iconImage, AppCompatImageView modalIconBadge,
      LinearLayout buttonContainer, AppCompatTextView messageText,
      AppCompatTextView subtitleText) {
    // The local field count sets how many observable fields the concrete binding can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_buttons_2 into root. attachToRoot decides whether the new view is added to
    // root, as with LayoutInflater.
    return ViewDataBinding.<DialogButtonsBinding2>inflateInternal(inflater, R.layout.dialog_buttons_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<DialogButtonsBinding2>inflateInternal(inflater, R.layout.dialog_buttons_2, null, false, component);
  }

  public static DialogButtonsBinding2 bind(@NonNull View view) {
    // Uses the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogButtonsBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from dialog_buttons_2 and casts it to this
    // type.
    return (DialogButtonsBinding2)bind(component, view, R.layout.dialog_buttons_2);
  }
}
