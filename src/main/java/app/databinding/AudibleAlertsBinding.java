/*
 * Declares the binding for the fragment_audible_alerts layout: a title, a progress bar and a
 * recycler list as views, plus two bindable variables, an AudibleAlertsViewModel and a View.
 * Creation goes through bind or inflate, and each overload without a component fills in
 * DataBindingUtil's default one before the layout id is handed to ViewDataBinding. The setters are
 * abstract, so a concrete subclass decides how storing a variable affects rebinding.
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

import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.viewmodel.AudibleAlertsViewModel;
import is.torratia.canary.R;

public abstract class AudibleAlertsBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the model the layout reads; getViewModel returns it as it stands.
   */
  @Bindable
  public AudibleAlertsViewModel viewModel;

  @Bindable
  public View view;

  /**
   * Takes six views but keeps only the title, progress bar and recycler list; the container,
   * subtitle and volume text arguments are accepted and not stored, so they are not reachable
   * through this type.
   */
  public AudibleAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, LinearLayout container, TextViewPlus subtitle,
      AppCompatTextView volumeText, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public static AudibleAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudibleAlertsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AudibleAlertsBinding)bind(component, view, R.layout.fragment_audible_alerts);
  }

  @NonNull
  public static AudibleAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudibleAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudibleAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AudibleAlertsBinding)inflateInternal(inflater, R.layout.fragment_audible_alerts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AudibleAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AudibleAlertsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audible_alerts, null, false, component);
  }

  /**
   * Both getters return the fields as they stand, null until something assigns them.
   */
  @Nullable
  public View getView() {
    return this.view;
  }

  @Nullable
  public AudibleAlertsViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable AudibleAlertsViewModel viewModel);
}
