/*
 * Exposes the views of the help_step layout plus two bindable variables that layout expressions
 * read: a topic listener and a step model. The inflate and bind factories work as in the other
 * bindings here, always naming R.layout.help_step. The concrete subclass supplies the setters,
 * while the getters below simply return the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.setup.GetHelpFragment;

public abstract class HelpStepBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatButton option1Button;

  /**
   * Binding of an included layout rather than a plain view, so its views are reached through its
   * own fields.
   */
  @NonNull
  public final ConfirmDialogBinding footer;

  @NonNull
  public final AppCompatButton option2Button;

  @NonNull
  public final AppCompatButton option3Button;

  @NonNull
  public final AppCompatButton option4Button;

  @NonNull
  public final AppCompatButton option5Button;

  @NonNull
  public final AppCompatButton option6Button;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView helpText;

  /**
   * Starts null and is read back by getSelectedTopic.
   */
  @Bindable
  public GetHelpFragment.GetHelpListener selectedTopic;

  /**
   * Starts null and is returned as is by getSelectedStep.
   */
  @Bindable
  public GetHelpFragment.GetHelpViewModel2 selectedStep;

  /**
   * Views must arrive in this parameter order, which differs from the field order: option2Button
   * through option6Button follow option1Button directly, while footer comes after them.
   */
  public HelpStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton option1Button, AppCompatButton option2Button,
      AppCompatButton option3Button, AppCompatButton option4Button, AppCompatButton option5Button,
      AppCompatButton option6Button, ConfirmDialogBinding footer,
      AppCompatTextView subtitleText, AppCompatTextView helpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.option3Button = option3Button;
    this.option4Button = option4Button;
    this.option5Button = option5Button;
    this.option6Button = option6Button;
    this.footer = footer;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
  }

  /**
   * Left to the concrete binding to implement; the getter below only reads the field, so it
   * reflects a value only once something has stored it.
   */
  public abstract void setSelectedTopic(@Nullable GetHelpFragment.GetHelpListener selectedTopic);

  @Nullable
  public GetHelpFragment.GetHelpListener getSelectedTopic() {
    return selectedTopic;
  }

  public abstract void setSelectedStep(@Nullable GetHelpFragment.GetHelpViewModel2 selectedStep);

  @Nullable
  public GetHelpFragment.GetHelpViewModel2 getSelectedStep() {
    return selectedStep;
  }

  @NonNull
  public static HelpStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpStepBinding>inflateInternal(inflater, R.layout.help_step, root, attachToRoot, component);
  }

  @NonNull
  public static HelpStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is detached and the caller must
    // add its root view to a view tree itself.
    return ViewDataBinding.<HelpStepBinding>inflateInternal(inflater, R.layout.help_step, null, false, component);
  }

  public static HelpStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpStepBinding)bind(component, view, R.layout.help_step);
  }
}
