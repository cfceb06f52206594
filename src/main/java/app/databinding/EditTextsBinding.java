/*
 * Wraps the edit_texts layout in a data binding that exposes its three labelled inputs as fields.
 * Callers get an instance either by inflating the layout or by binding a view already inflated
 * from it. Each non-deprecated overload supplies DataBindingUtil's default component and forwards
 * to a deprecated overload, which alone passes the layout id to the base class.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class EditTextsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel primaryInput;

  @NonNull
  public final EditTextWithLabel secondaryInput;

  @NonNull
  public final EditTextWithLabel tertiaryInput;

  public EditTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel primaryInput, EditTextWithLabel secondaryInput,
      EditTextWithLabel tertiaryInput) {
    // The base class takes the root and the count of observed local fields first; the three inputs
    // are then stored and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryInput = primaryInput;
    this.secondaryInput = secondaryInput;
    this.tertiaryInput = tertiaryInput;
  }

  public static EditTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextsBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditTextsBinding)bind(component, view, R.layout.edit_texts);
  }

  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EditTextsBinding)inflateInternal(inflater, R.layout.edit_texts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
  ) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, so a caller adding
    // this view to a container must supply layout parameters itself.
    return (EditTextsBinding)inflateInternal(inflater, R.layout.edit_texts, null, false, component);
  }
}
