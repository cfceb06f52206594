/*
 * Exposes the views of the settings editor layout as typed fields: several text views, a save
 * button and a cancel button, a radio button and an options container. The class declares no
 * bindable variable, so callers read and write these views directly. Every static factory passes
 * R.layout.settings_editor to ViewDataBinding, and the overloads without a component argument use
 * DataBindingUtil's default component. A binding comes either from a view already inflated from
 * that layout or from a fresh inflation; in both cases the library picks the concrete class and
 * passes the views in through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class SettingsEditorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * saveButton and cancelButton are the two action buttons of the editor; any listeners are
   * attached by the caller.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Only the first radio button is kept as a field; the view holding the group of options is
   * reached through optionsContainer.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * The parameters arrive in the order the concrete binding lists them, and only the views
   * assigned below become fields of this class.
   */
  public SettingsEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView priceText,
      AppCompatTextView nameLabel, AppCompatButton saveButton, LinearLayout firstRadioContainer,
      AppCompatTextView secondName, AppCompatTextView statusText, RadioButton firstRadio,
      RadioButton secondRadio, LinearLayout optionsContainer, LinearLayout bottomContainer,
      AppCompatButton cancelButton) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.firstRadio = firstRadio;
    this.optionsContainer = optionsContainer;
    this.cancelButton = cancelButton;
  }

  public static SettingsEditorBinding bind(@NonNull View view) {
    // Uses the default component; the overload below does the lookup and the cast.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call resolves the binding class registered for R.layout.settings_editor, and the
    // cast narrows it to this type.
    return (SettingsEditorBinding) ViewDataBinding.bind(component, view, R.layout.settings_editor);
  }

  @NonNull
  public static SettingsEditorBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsEditorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static SettingsEditorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<SettingsEditorBinding>inflateInternal(inflater, R.layout.settings_editor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsEditorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<SettingsEditorBinding>inflateInternal(inflater, R.layout.settings_editor, null, false, component);
  }
}
