/*
 * Wraps the pager_layout layout, holding its three text views, the ViewPager and two plain divider
 * views. It offers factories that inflate pager_layout or bind an existing view of it. The
 * constructor receives the layout's mapped views in the order of its parameters and keeps the ones
 * named below in fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus captionView;

  @NonNull
  public final TextViewPlus subtitleView;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final ViewPager pager;

  /**
   * divider and separator are typed as plain View, so only generic View calls apply to them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  /**
   * Parameter order is the contract with the subclass: captionView, subtitleView and titleView are
   * all TextViewPlus, so a misplaced argument compiles silently.
   */
  public PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus captionView, View divider, AppCompatImageView leftIcon, TextViewPlus subtitleView,
      View separator, AppCompatImageView rightIcon, LinearLayout footerLayout,
      TextViewPlus titleView, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionView = captionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.pager = pager;
    this.divider = divider;
    this.separator = separator;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates pager_layout through ViewDataBinding and casts the binding it returns; root and
    // attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<PagerLayoutBinding>inflateInternal(inflater, R.layout.pager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PagerLayoutBinding>inflateInternal(inflater, R.layout.pager_layout, null, false, component);
  }

  public static PagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from pager_layout for the layout-id lookup to yield this binding type.
    return (PagerLayoutBinding)bind(component, view, R.layout.pager_layout);
  }
}
