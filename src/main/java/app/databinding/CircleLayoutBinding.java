/*
 * Abstract binding for the settings_listrow_avatar_layout resource that keeps three of its views:
 * a TextViewPlus, a RelativeLayout and a RoundedImageView. The static inflate and bindView
 * overloads fill in the default component when none is given. All of them end in inflateInternal
 * or bind with that single layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class CircleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus text;

  @NonNull
  public final RelativeLayout nextButtonLayout;

  @NonNull
  public final RoundedImageView image;

  /**
   * Argument names differ from the fields: titleText is kept as text, continueLayout as
   * nextButtonLayout and crateImage as image.
   */
  public CircleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, CircleView backButton, RelativeLayout continueLayout,
      RoundedImageView crateImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = titleText;
    this.nextButtonLayout = continueLayout;
    this.image = crateImage;
  }

  @NonNull
  public static CircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is settings_listrow_avatar_layout, not a name that follows this class, so the
    // inflated view comes from that resource.
    return ViewDataBinding.<CircleLayoutBinding>inflateInternal(inflater, R.layout.settings_listrow_avatar_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CircleLayoutBinding>inflateInternal(inflater, R.layout.settings_listrow_avatar_layout, null, false, component);
  }

  public static CircleLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind to this type, which requires the view to come from
    // settings_listrow_avatar_layout.
    return (CircleLayoutBinding)bind(component, view, R.layout.settings_listrow_avatar_layout);
  }
}
