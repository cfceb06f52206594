/*
 * Abstract binding for the layout_manage_services_pro_mon_upsell resource that exposes a container
 * LinearLayout and a save button and holds a ManageServiceSettingsViewModel. Setting the view
 * model is left to a subclass, while getViewModel returns the stored field. All the static inflate
 * and bindView overloads end with that one layout id, passing DataBindingUtil's default component
 * when none is given.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel;

public abstract class ManageServiceSettingsBinding6 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Null until a subclass's setViewModel stores one, so getViewModel can return null.
   */
  @Bindable
  public ManageServiceSettingsViewModel mViewModel;

  /**
   * The continueButton argument is stored under the name saveButton, and container is kept as
   * given.
   */
  public ManageServiceSettingsBinding6(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, LinearLayout container,
      AppCompatButton continueButton, AppCompatTextView subtitleText,
      RelativeLayout toolbarLayout, AppCompatImageView cancelButton,
      AppCompatTextView checkBoxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.saveButton = continueButton;
  }

  /**
   * The subclass decides how the model is stored in mViewModel and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable ManageServiceSettingsViewModel viewModel);

  @Nullable
  public ManageServiceSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ManageServiceSettingsBinding6 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form reaches inflateInternal with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageServiceSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id does not follow the class name; bindView below must be given a view from this
    // same resource.
    return ViewDataBinding.<ManageServiceSettingsBinding6>inflateInternal(inflater, R.layout.layout_manage_services_pro_mon_upsell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManageServiceSettingsBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageServiceSettingsBinding6>inflateInternal(inflater, R.layout.layout_manage_services_pro_mon_upsell, null, false, component);
  }

  public static ManageServiceSettingsBinding6 bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageServiceSettingsBinding6 bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is layout_manage_services_pro_mon_upsell.
    return (ManageServiceSettingsBinding6)bind(component, view, R.layout.layout_manage_services_pro_mon_upsell);
  }
}
