/*
 * Abstract binding type for the map_detail layout, exposing its cover and avatar images, a
 * MapView, a button, title and subtitle texts and a container. Each inflate overload, and bind,
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.map_detail. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(). Subclasses hand the found
 * views to the constructor, which stores them in final fields that cannot be reassigned after
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public abstract class MapDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses must pass the views in this order: cover, avatar, map, button, title, subtitle,
   * container.
   */
  public MapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cover, AppCompatImageView avatar, MapView map, AppCompatButton button,
      AppCompatTextView title, AppCompatTextView subtitle, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.avatar = avatar;
    this.map = map;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }

  @NonNull
  public static MapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.map_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.map_detail, null, false, component);
  }

  public static MapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for map_detail is a MapDetailBinding.
    return (MapDetailBinding)bind(component, view, R.layout.map_detail);
  }
}
