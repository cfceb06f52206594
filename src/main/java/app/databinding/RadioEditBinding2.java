/*
 * Binds the radio_edit_2 layout, pairing a radio button with an edit text as typed fields.
 * Non-deprecated bind and inflate overloads fill in DataBindingUtil's default component and
 * forward to deprecated overloads that pass R.layout.radio_edit_2 to the base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class RadioEditBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final AppCompatRadioButton optionButton;

  /**
   * The radio button comes before the edit text here, the reverse of the field declarations; their
   * differing types keep a swapped call from compiling.
   */
  public RadioEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton optionButton, AppCompatEditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionButton = optionButton;
    this.inputText = inputText;
  }

  public static RadioEditBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioEditBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding registered for radio_edit_2; the cast holds only if the
    // view was inflated from that layout.
    return (RadioEditBinding2)bind(component, view, R.layout.radio_edit_2);
  }

  @NonNull
  public static RadioEditBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadioEditBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioEditBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RadioEditBinding2)inflateInternal(inflater, R.layout.radio_edit_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RadioEditBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RadioEditBinding2)inflateInternal(inflater, R.layout.radio_edit_2, null, false, component);
  }
}
