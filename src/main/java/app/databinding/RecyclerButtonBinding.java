/*
 * Declares the binding for recycler_button, holding its container, recycler view and action
 * button, and it has no bindable variables. The inflate overloads create the views from
 * R.layout.recycler_button, and the bind overloads wrap views that are already inflated. The forms
 * without a component fill in DataBindingUtil's default component before delegating to the
 * deprecated ones that take it directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

public abstract class RecyclerButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * The views are stored in final fields, so they stay fixed for the binding's lifetime.
   */
  public RecyclerButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RecyclerView recyclerView, AppCompatButton actionButton) {
    // The base constructor records the component, the root view and the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views join root, and with false root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller adds the returned root wherever it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerButtonBinding>inflateInternal(inflater, R.layout.recycler_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with root null and attachToRoot false.
    return ViewDataBinding.<RecyclerButtonBinding>inflateInternal(inflater, R.layout.recycler_button, null, false, component);
  }

  public static RecyclerButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns the binding for recycler_button.
    return (RecyclerButtonBinding)bind(component, view, R.layout.recycler_button);
  }
}
