/*
 * Abstract data-binding base for R.layout.settings_detail that holds fifteen of the layout's views
 * as final fields. They include containers, header and content layouts, a divider, a toggle
 * switch, an icon and title, subtitle and status texts. A concrete subclass supplies the views
 * through the constructor, which stores each one. bindView, inflate and inflateWithParent fill in
 * DataBindingUtil's default component and delegate to the deprecated variants. Those call
 * ViewDataBinding's bind or inflateInternal with the layout ID and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import is.torratia.canary.R;

public abstract class SettingsDetailBinding extends ViewDataBinding {

  @NonNull

  public final LinearLayout actionContainer;



  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull

  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull

  public final View divider;

  @NonNull

  public final LinearLayout footerContainer;

  @NonNull

  public final RelativeLayout headerLayout;

  @NonNull

  public final AppCompatImageView iconImage;

  /**
   * PercentRelativeLayout comes from the androidx percentlayout library, so that dependency must
   * stay on the classpath while this field exists.
   */
  @NonNull
  public final PercentRelativeLayout percentLayout;

  @NonNull
  public final RelativeLayout settingsRoot;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull

  public final AppCompatTextView subtitleText;

  @NonNull

  public final SwitchCompat toggleSwitch;

  @NonNull

  public final LinearLayout detailsContainer;

  @NonNull

  public final AppCompatTextView titleText;

  /**
   * The view arguments come in a different order from the field declarations above. Several share
   * a type, so two swapped arguments of one type would compile and store the wrong views.
   */
  public SettingsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout settingsRoot,
      AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText,
      LinearLayout detailsContainer, SwitchCompat toggleSwitch, AppCompatTextView statusText,
      LinearLayout actionContainer, RelativeLayout headerLayout, LinearLayout bodyContainer,
      PercentRelativeLayout percentLayout, View divider, LinearLayout footerContainer,
      LinearLayout buttonContainer, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsRoot = settingsRoot;


    this.titleText = titleText;


    this.iconImage = iconImage;


    this.subtitleText = subtitleText;


    this.detailsContainer = detailsContainer;


    this.toggleSwitch = toggleSwitch;


    this.statusText = statusText;


    this.actionContainer = actionContainer;


    this.headerLayout = headerLayout;


    this.bodyContainer = bodyContainer;


    this.percentLayout = percentLayout;


    this.divider = divider;


    this.footerContainer = footerContainer;


    this.buttonContainer = buttonContainer;


    this.contentLayout = contentLayout;


  }

  public static SettingsDetailBinding bindView(@NonNull View view) {
    // The default component is whatever was last set on DataBindingUtil and may be null.
    return bindWithComponent(view,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithDefault(inflater,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsDetailBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SettingsDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so the binding class registered for settings_detail must
    // extend it.
    return (SettingsDetailBinding) bind(bindingComponent, view, R.layout.settings_detail);
  }

  @Deprecated
  @NonNull
  public static SettingsDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through, so layout parameters come from root when
    // one is given.
    return (SettingsDetailBinding)inflateInternal(inflater, R.layout.settings_detail, root, attachToRoot, component);
  }

   @Deprecated
  @NonNull
  public static SettingsDetailBinding inflateWithDefault(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (SettingsDetailBinding)inflateInternal(inflater, R.layout.settings_detail, null, false, component);
  }
}
