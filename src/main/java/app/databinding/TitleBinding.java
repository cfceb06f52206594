/*
 * Abstract data-binding holder for R.layout.title that keeps the layout's title text view in a
 * final field. Its static inflateView overloads inflate that layout, and its bindView overloads
 * attach to an existing view of it. Overloads without a component fill in DataBindingUtil's
 * default one and forward to the deprecated ones, which call the library and cast the result.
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

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus titleText;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      is.torratia.canary.ui.views.TextViewPlus titleText, android.widget.ImageView toolbarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static TitleBinding inflateView(@NonNull LayoutInflater layoutInflater) {
    return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent and attach flag pass through unchanged; only the component is defaulted.
    return inflateView(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (TitleBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.title, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflateView(@NonNull LayoutInflater layoutInflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false returns a detached root that the caller must add to a view
    // tree.
    return (TitleBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.title, null, false, bindingComponent);
  }

  public static TitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // Uses the given view as the root instead of inflating, and ties the binding to
    // R.layout.title.
    return (TitleBinding)bind(bindingComponent, view, R.layout.title);
  }
}
