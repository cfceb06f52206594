/*
 * Abstract data-binding holder for the button_edit layout, exposing seven of its views as final
 * fields that a subclass fills through the constructor. The static inflate and bind overloads all
 * end in ViewDataBinding's inflateInternal or bind with R.layout.button_edit. Where the caller
 * gives no component, they substitute DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ButtonEditBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus button;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Button actionButton;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding, which uses the count to
   * size its tracking of observable local fields; each view argument is stored as given, in the
   * order the subclass passes it.
   */
  public ButtonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus button, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatEditText inputField, ImageButton closeButton, AppCompatTextView labelText,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.closeButton = closeButton;
    this.labelText = labelText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.button_edit and returns its binding; the explicit type
    // argument makes the result typed as ButtonEditBinding without a cast.
    return ViewDataBinding.<ButtonEditBinding>inflateInternal(inflater, R.layout.button_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonEditBinding>inflateInternal(inflater, R.layout.button_edit, null, false, component);
  }

  public static ButtonEditBinding bind(@NonNull View view) {
    // Uses the default component, so this matches bind(view,
    // DataBindingUtil.getDefaultComponent()).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree inflated from button_edit, because the layout ID
    // passed here decides which binding class is created for the view.
    return (ButtonEditBinding)ViewDataBinding.bind(component, view, R.layout.button_edit);
  }
}
