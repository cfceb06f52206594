/*
 * Declares the abstract binding for plain_layout_3, which exposes no views and no variables. Its
 * static inflate and bind methods create or look up the concrete binding through ViewDataBinding.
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

public abstract class PlainLayoutBinding3 extends ViewDataBinding {
  public PlainLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlainLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates plain_layout_3 under root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<PlainLayoutBinding3>inflateInternal(inflater, R.layout.plain_layout_3, root, attachToRoot, component);
  }

  @NonNull
  public static PlainLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached.
    return ViewDataBinding.<PlainLayoutBinding3>inflateInternal(inflater, R.layout.plain_layout_3, null, false, component);
  }

  public static PlainLayoutBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlainLayoutBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from plain_layout_3 and casts it to this type.
    return (PlainLayoutBinding3)bind(component, view, R.layout.plain_layout_3);
  }
}
