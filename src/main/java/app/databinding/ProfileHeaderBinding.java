/*
 * Typed view holder for the profile_header layout, with six view fields and two bindable values:
 * user, a MenuItem, and anchorView, a View. Both values are read through plain getters and written
 * through abstract setters. A concrete subclass therefore decides how a new user or anchor reaches
 * the views. The static inflate and bind overloads supply the default binding component when none
 * is passed, then call inflateInternal or bind with the profile_header layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.devices.MenuItemViewHolder.MenuItem;
import is.torratia.canary.R;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @Nullable
  public View getAnchorView() {
    // Returns the field as stored, which is null until something assigns it.
    return anchorView;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView badgeText;

  @Bindable
  public MenuItem user;

  @Bindable
  public View anchorView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor takes seven views, and its parameter order differs from the assignment order.
   * A subclass must match each argument to its parameter by name and type.
   */
  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, AppCompatTextView nameText, TextView subtitleText,
      LinearLayout actionRow, ConstraintLayout cardLayout, AppCompatImageView popupButton,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRow = actionRow;
    this.cardLayout = cardLayout;
    this.dividerView = dividerView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
  }
  public abstract void setUser(@Nullable MenuItem user);

  @Nullable
  public MenuItem getUser() {
    return this.user;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileHeaderBinding>inflateInternal(inflater, R.layout.profile_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ProfileHeaderBinding>inflateInternal(inflater, R.layout.profile_header, null, false, component);
  }

  public static ProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from profile_header; the cast matches because bind is keyed by that
    // layout id.
    return (ProfileHeaderBinding)bind(component, view, R.layout.profile_header);
  }
}
