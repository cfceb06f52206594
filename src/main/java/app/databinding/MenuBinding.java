/*
 * Binds the menu layout. It holds header, title, subtitle, item, footer and empty-state texts, two
 * relative layouts, a list layout and a RecyclerView, and carries two bindable properties, a
 * MenuViewModel and a View. Getters read those fields directly, while the setters are abstract, so
 * storing a property and pushing it to the views is left to a concrete subclass. Static factories
 * wrap or inflate R.layout.menu through ViewDataBinding, passing DataBindingUtil's default
 * component unless one is given, and cast the result to MenuBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.R;
import is.torratia.canary.viewmodel.MenuViewModel;

public abstract class MenuBinding extends ViewDataBinding {
  /**
   * Bindable property read by getMenuViewModel; it stays null until assigned.
   */
  @Bindable
  public MenuViewModel mMenuViewModel;

  /**
   * Bindable property holding a View, read by getMenuView; it stays null until assigned.
   */
  @Bindable
  public View mMenuView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView itemText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Each field is set from the parameter of the same name; the constructor only stores views and
   * registers nothing.
   */
  public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView headerText
      , AppCompatTextView footerText
      , RelativeLayout headerLayout
      , AppCompatTextView itemText
      , AppCompatTextView titleText
      , AppCompatTextView subtitleText
      , RelativeLayout contentLayout
      , RecyclerView recyclerView
      , AppCompatTextView emptyText
      , LinearLayout listLayout
      , NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.itemText = itemText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.listLayout = listLayout;
  }

  public static MenuBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuBinding bindWithComponent(@NonNull View view,
	@Nullable Object component) {
     return (MenuBinding) ViewDataBinding.bind(component, view, R.layout.menu);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuBinding inflateWithParent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the inflated root is added to parent, which may be null, in
    // which case nothing is attached.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuBinding inflateWithComponent(@NonNull LayoutInflater inflater,
	@Nullable ViewGroup parent, boolean attachToParent,
	@Nullable Object component) {
    return (MenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.menu, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MenuBinding inflateDetached(@NonNull LayoutInflater inflater,
	@Nullable Object component) {
    return (MenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.menu, null, false, component);
  }

  @Nullable
  public View getMenuView() {
    // Returns the field as stored; reading it triggers no rebind or notification.
    return mMenuView;
  }

  @Nullable
  public MenuViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  /**
   * Implementations decide how a new view is stored and reaches the layout; this class only
   * declares the contract.
   */
  public abstract void setMenuView(@Nullable View menuView);

  public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);
}
