/*
 * Exposes the view pager layout's title, ViewPager2, divider and container as typed fields, with
 * no bindable variables. Every static factory passes R.layout.view_pager to ViewDataBinding.
 * Overloads that take no component use DataBindingUtil's default component. The pager shows
 * nothing until a caller gives it an adapter through the pager field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus title;

  /**
   * ViewPager2 pages through the items of whatever adapter is set on it.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout container;

  public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus title, ViewPager2 pager, View divider, RelativeLayout container) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.pager = pager;
    this.divider = divider;
    this.container = container;
  }

  public static ViewPagerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call resolves the binding class registered for R.layout.view_pager, and the cast
    // narrows it to this type.
    return (ViewPagerBinding) ViewDataBinding.bind(component, view, R.layout.view_pager);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent typed as Object.
   */
  @NonNull
  @Deprecated
  public static ViewPagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    // root supplies layout parameters for the inflated view and, when attachToRoot is true, also
    // receives it as a child.
    return ViewDataBinding.<ViewPagerBinding>inflateInternal(inflater, R.layout.view_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewPagerBinding>inflateInternal(inflater, R.layout.view_pager, null, false, component);
  }
}
