/*
 * Holds the headline, badge and caption views of the info_row layout, together with the static
 * factories that create or attach this binding, and declares no bindable variables. Overloads that
 * omit a component use DataBindingUtil's default. Inflate ends in ViewDataBinding.inflateInternal
 * with R.layout.info_row, and bind ends in ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.R;

public abstract class InfoRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headline;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatTextView caption;

  public InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headline, AppCompatImageView badge, AppCompatTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.badge = badge;
    this.caption = caption;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the inflater-and-component overload, so no parent is used and the view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root immediately; false leaves adding it to the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InfoRowBinding>inflateInternal(inflater, R.layout.info_row, root, attachToRoot, component);
  }

  public static InfoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfoRowBinding>inflateInternal(inflater, R.layout.info_row, null, false, component);
  }

  @Deprecated
  public static InfoRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if ViewDataBinding.bind builds an InfoRowBinding for R.layout.info_row.
    return (InfoRowBinding) ViewDataBinding.bind(component, view, R.layout.info_row);
  }

}
