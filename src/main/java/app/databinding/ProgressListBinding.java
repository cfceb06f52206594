/*
 * Declares the binding for progress_list: a title, subtitle, progress bar and recycler view, plus
 * two bindable variables, a devices view model and a View, each written by an abstract setter that
 * a subclass implements. The static inflate overloads build the views from R.layout.progress_list,
 * and the bind overloads wrap a view already inflated from it. The short forms pass
 * DataBindingUtil's default component on to the deprecated overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.ProDevicesViewModel;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProgressListBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nullable and written only through the subclass's setViewModel.
   */
  @Bindable
  public ProDevicesViewModel viewModel;

  /**
   * This bindable holds whatever View the subclass setter receives and is separate from the
   * binding's root returned by getRoot.
   */
  @Bindable
  public View rootView;

  public ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, LinearLayout rootLayout, AppCompatTextView errorText,
      AppCompatTextView labelText, AppCompatTextView subtitle, ProgressBar progressBar,
      RecyclerView recyclerView) {
    // The base constructor records the component, the root view and the observed-field count
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ProDevicesViewModel viewModel);

  /**
   * Implementations store the view and may schedule a rebind that reads it.
   */
  public abstract void setRootView(@Nullable View rootView);

  @Nullable
  public ProDevicesViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public View getRootView() {
    // Returns the stored bindable value, which may be null before setRootView is called.
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root, and with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressListBinding>inflateInternal(inflater, R.layout.progress_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form called with no parent and attachToRoot false.
    return ViewDataBinding.<ProgressListBinding>inflateInternal(inflater, R.layout.progress_list, null, false, component);
  }

  public static ProgressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding for progress_list.
    return (ProgressListBinding)bind(component, view, R.layout.progress_list);
  }
}
