/*
 * Declares the binding for the recycler_layout layout, exposing its button, recycler list and
 * relative container. Each bind and inflate overload without a component argument fills in
 * DataBindingUtil's default component and forwards to the one that takes it. That overload hands
 * the layout id to ViewDataBinding and casts the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import is.torratia.canary.R;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Of the six views received, only button, recyclerView and container are stored; title,
   * headerLayout and subtitle are not reachable through this type.
   */
  public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, RecyclerView recyclerView, AppCompatTextView title,
      RelativeLayout container, LinearLayout headerLayout, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  public static RecyclerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from recycler_layout instead of inflating a new one.
    return (RecyclerLayoutBinding)bind(component, view, R.layout.recycler_layout);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerLayoutBinding)inflateInternal(inflater, R.layout.recycler_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and its layout params are not computed
    // from a container.
    return (RecyclerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout, null, false, component);
  }
}
