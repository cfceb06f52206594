/*
 * Typed view holder for the avatar layout, with twelve views as final fields and one bindable
 * Entry, thumbnail. Callers either inflate the layout through the static inflate overloads or wrap
 * an already inflated view with bind. Each overload fills in the library's default binding
 * component when none is given, then calls inflateInternal or bind with the avatar layout id.
 * Setting thumbnail goes through the abstract setThumbnail, which a concrete subclass must
 * implement; getThumbnail just reads the field back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.models.Entry;
import is.torratia.canary.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final CircleView outerRing;

  @NonNull
  public final CircleView ring;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextViewPlus countText;

  @NonNull
  public final  View footerView;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus timeText;

  @NonNull
  public final TextViewPlus titleText;

  @Bindable
  public Entry thumbnail;

  /**
   * The view parameters come in a different order from the field declarations, so a subclass must
   * match each argument to its parameter by name and type; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          View backgroundView, FrameLayout container, TextViewPlus titleText,
                          TextViewPlus subtitleText, TextViewPlus timeText,
                          TextViewPlus countText, CircleView ring, RoundedImageView photo,
                          FrameLayout photoFrame, FrameLayout overlayFrame, CircleView outerRing,
                          View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.ring = ring;
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.overlayFrame = overlayFrame;
    this.outerRing = outerRing;
    this.footerView = footerView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component; the two-argument overload then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the avatar layout, attaching it to root only when root is non-null
    // and attachToRoot is true, and returns the binding the library builds for it.
    return ViewDataBinding.<AvatarBinding>inflateInternal(inflater, R.layout.avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached anywhere; the caller places
    // it in a hierarchy.
    return ViewDataBinding.<AvatarBinding>inflateInternal(inflater, R.layout.avatar, null, false, component);
  }

  public static AvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the avatar layout; the cast matches because the library
    // picks the binding class by this layout id.
    return (AvatarBinding)bind(component, view, R.layout.avatar);
  }

  public abstract void setThumbnail(@Nullable Entry thumbnail);

  @Nullable
  public Entry getThumbnail() {
    return this.thumbnail;
  }
}
