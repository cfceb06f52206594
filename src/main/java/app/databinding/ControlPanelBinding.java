/*
 * Abstract binding for the control_panel layout. It holds final references to its panels, texts,
 * buttons, image views and circle view, and a generated subclass supplies them through the
 * constructor. The static methods inflate the layout or bind a view that is already inflated, and
 * all of them end in ViewDataBinding.inflateInternal or bind using R.layout.control_panel. The
 * methods without a component argument pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ControlPanelBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so none can be swapped after
   * binding.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final ButtonPlus tertiaryButton;

  @NonNull
  public final ButtonPlus quaternaryButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ButtonPlus quinaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final ButtonPlus senaryButton;

  @NonNull
  public final ButtonPlus septenaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final ButtonPlus octonaryButton;

  @NonNull
  public final ButtonPlus nonaryButton;

  @NonNull
  public final TextViewPlus captionText;

  @NonNull
  public final ButtonPlus denaryButton;

  @NonNull
  public final ButtonPlus undenaryButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ButtonPlus duodenaryButton;

  /**
   * Arguments must be passed in exactly this order. Only those assigned below are kept, and the
   * statusLayout field takes the statusLayout0 argument.
   */
  public ControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, ConstraintLayout contentLayout, LinearLayout actionsLayout,
      ButtonPlus primaryButton, TextViewPlus titleText, ButtonPlus secondaryButton,
      TextViewPlus subtitleText, ButtonPlus tertiaryButton, ButtonPlus quaternaryButton,
      FrameLayout frameLayout, ButtonPlus quinaryButton, ConstraintLayout statusLayout,
      AppCompatImageView iconView, ConstraintLayout statusLayout0, TextViewPlus statusText,
      GridLayout gridLayout, ButtonPlus senaryButton, ButtonPlus septenaryButton,
      ConstraintLayout footerLayout, LinearLayout gridContainer, AppCompatImageView iconView0,
      CircleView circleView, ButtonPlus octonaryButton, ButtonPlus nonaryButton,
      TextViewPlus captionText, ButtonPlus denaryButton, ButtonPlus undenaryButton,
      AppCompatImageButton closeButton, ButtonPlus duodenaryButton) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.frameLayout = frameLayout;
    this.quinaryButton = quinaryButton;
    this.iconView = iconView;
    this.statusLayout = statusLayout0;
    this.statusText = statusText;
    this.senaryButton = senaryButton;
    this.septenaryButton = septenaryButton;
    this.footerLayout = footerLayout;
    this.gridContainer = gridContainer;
    this.circleView = circleView;
    this.octonaryButton = octonaryButton;
    this.nonaryButton = nonaryButton;
    this.captionText = captionText;
    this.denaryButton = denaryButton;
    this.undenaryButton = undenaryButton;
    this.closeButton = closeButton;
    this.duodenaryButton = duodenaryButton;
  }

  @NonNull
  public static ControlPanelBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlPanelBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the parent only supplies layout params and the view
    // is not added to it.
    return inflateAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlPanelBinding inflateAttachedWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates control_panel and returns the binding that data binding creates for
    // that layout.
    return ViewDataBinding.<ControlPanelBinding>inflateInternal(inflater, R.layout.control_panel, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ControlPanelBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout params from a container.
    return ViewDataBinding.<ControlPanelBinding>inflateInternal(inflater, R.layout.control_panel, null, false, component);
  }

  public static ControlPanelBinding bindView(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlPanelBinding bindWith(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from control_panel.
    return (ControlPanelBinding)bind(component, view, R.layout.control_panel);
  }
}
