/*
 * Gives typed access to the three views of the edit_field layout: a text input, its label and a
 * divider. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and then stores the views. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.edit_field. Each one fills in
 * DataBindingUtil's default component where none is passed, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class EditFieldBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editTextView;

  @NonNull
  public final AppCompatTextView editTextLabel;

  @NonNull
  public final View divider;

  /**
   * The class is abstract, so this runs from a concrete subclass that has already found the views;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  public EditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editTextView, AppCompatTextView editTextLabel, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextView = editTextView;
    this.editTextLabel = editTextLabel;
    this.divider = divider;
  }

  public static EditFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding made for edit_field, which is why the
    // cast to this type fits.
    return (EditFieldBinding)bind(component, view, R.layout.edit_field);
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EditFieldBinding)inflateInternal(inflater, R.layout.edit_field, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as passing a null parent and attachToRoot false, so the returned root is not attached
    // to any parent.
    return (EditFieldBinding)inflateInternal(inflater, R.layout.edit_field, null, false, component);
  }
}
