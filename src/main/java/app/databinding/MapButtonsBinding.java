/*
 * Abstract holder for the map_buttons layout: two buttons around a Google Maps MapView. The
 * overloads without a component use DataBindingUtil's default and forward to the ones that take
 * it. Those either bind an existing view or inflate R.layout.map_buttons, then cast the result. A
 * subclass supplies the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public abstract class MapButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatButton secondButton;

  public MapButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, MapView map, AppCompatButton secondButton,
      LinearLayout viewPrivacyFencesMapContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.map = map;
    this.secondButton = secondButton;
  }

  public static MapButtonsBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from map_buttons.
    return (MapButtonsBinding)bind(component, view, R.layout.map_buttons);
  }

  @NonNull
  public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params for the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return (MapButtonsBinding)inflateInternal(inflater, R.layout.map_buttons, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no parent and no attachment.
    return (MapButtonsBinding)inflateInternal(inflater, R.layout.map_buttons, null, false, component);
  }
}
