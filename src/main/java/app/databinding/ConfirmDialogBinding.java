/*
 * Declares the typed binding for the layout_header layout: three widget fields set by the
 * constructor and five bindable values whose setters are left abstract for a concrete binding
 * class. The static bind and inflate overloads all end in one of two ViewDataBinding helpers, bind
 * for a view that already exists and inflateInternal for a new one. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The getters only return the public fields,
 * which are null until something assigns them.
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

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Boxed and String types, so each bindable value can be null, which is its state before any
   * setter runs.
   */
  @Bindable
  public String subtitle;

  @Bindable
  public Boolean enabled;

  @Bindable
  public String message;

  @Bindable
  public Boolean checked;

  @Bindable
  public String title;

  public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatButton confirmButton, AppCompatButton cancelButton) {
    // The parent receives how many observable fields the concrete subclass tracks; the three
    // widgets are kept as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Deprecated
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for layout_header on a view that already exists and casts it to this
    // type.
    return (ConfirmDialogBinding)bind(component, view, R.layout.layout_header);
  }

  /**
   * Same lookup with the default component.
   */
  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_header into a new view, adding it to root only when attachToRoot is true,
    // and returns the binding created for it.
    return (ConfirmDialogBinding)inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is detached and its root layout
    // params are not resolved against any parent.
    return (ConfirmDialogBinding)inflateInternal(inflater, R.layout.layout_header, null, false, component);
  }

  /**
   * Abstract so that the concrete binding decides how a new subtitle reaches the views; the getter
   * only reads the field back.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return this.subtitle;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return this.enabled;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return this.message;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return this.checked;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return this.title;
  }
}
