/*
 * Binds the rounded_image_item layout, exposing its avatar, caption, icon, status circle and root
 * ConstraintLayout, and carries four bindable variables: a UserProfile view model, an enabled
 * flag, a title and an anchor view. Each variable has an abstract setter, left to the concrete
 * binding, and a getter that reads its public field directly. Instances come from bind or inflate,
 * whose non-deprecated overloads add the default component before delegating to the deprecated
 * ones that pass the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import api.model.UserProfile;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class RoundedImageItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextViewPlus captionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleView statusCircle;

  /**
   * Like mTitle and mViewModel, this is public and null until assigned; its getter returns it as
   * is.
   */
  @Bindable
  public View mAnchorView;

  /**
   * A Java boolean field starts as false, so isEnabled reports false on a binding where nothing
   * has assigned it.
   */
  @Bindable
  public boolean mEnabled;

  @Bindable
  public String mTitle;

  @Bindable
  public UserProfile mViewModel;

  /**
   * Arguments arrive as caption, status circle, icon, root layout, avatar, an order the concrete
   * binding must match; each has its own type, so a swapped call fails to compile.
   */
  public RoundedImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus captionText, CircleView statusCircle, ImageView iconImage,
      ConstraintLayout rootLayout, RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.statusCircle = statusCircle;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
  }

  public static RoundedImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundedImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundedImageItemBinding)bind(component, view, R.layout.rounded_image_item);
  }

  @NonNull
  public static RoundedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoundedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoundedImageItemBinding)inflateInternal(inflater, R.layout.rounded_image_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RoundedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RoundedImageItemBinding)inflateInternal(inflater, R.layout.rounded_image_item, null, false, component);
  }

  public abstract void setViewModel(@Nullable UserProfile viewModel);

  @Nullable
  public UserProfile getViewModel() {
    return mViewModel;
  }

  /**
   * Takes a primitive boolean, so unlike the other three setters it cannot clear its variable to
   * null.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean isEnabled() {
    return mEnabled;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }
}
