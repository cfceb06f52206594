/*
 * Declares the binding type for the map_view layout, exposing a MapView, five text labels and two
 * buttons as final fields. The constructor receives the layout's views and assigns eight of them
 * to these fields. Callers create instances through the inflate overloads or wrap an already
 * inflated view with bind. The short overloads fill in the default component before delegating to
 * the ones that pass R.layout.map_view to the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import is.torratia.canary.R;

public abstract class MapViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  /**
   * A MapView renders only once the host forwards its lifecycle callbacks, such as onCreate and
   * onResume, to this view; nothing in this binding does so.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  public MapViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allStatusView, AppCompatTextView batteryTitleView,
      AppCompatTextView batteryLabelView, AppCompatTextView airQualityTitleView,
      AppCompatTextView airQualityLabelView, AppCompatTextView humidityTitleView,
      AppCompatTextView humidityLabelView, AppCompatTextView temperatureLabelView,
      AppCompatButton feedsUploadingView, RelativeLayout demoInfoView, MapView miniMap,
      AppCompatImageView currentPinLocation, AppCompatButton topValidateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Labels are filled in argument order: the battery title and label become first and second,
    // the air-quality title and label third and fourth, and the temperature label fifth.
    this.firstLabel = batteryTitleView;
    this.secondLabel = batteryLabelView;
    this.thirdLabel = airQualityTitleView;
    this.fourthLabel = airQualityLabelView;
    this.fifthLabel = temperatureLabelView;
    this.actionButton = feedsUploadingView;
    this.mapView = miniMap;
    this.secondaryButton = topValidateButton;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates map_view and returns the binding tied to its root. With
    // attachToRoot false, the caller must add the view to a parent itself.
    return ViewDataBinding.<MapViewBinding>inflateInternal(inflater, R.layout.map_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MapViewBinding>inflateInternal(inflater, R.layout.map_view, null, false, component);
  }

  public static MapViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from map_view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapViewBinding)bind(component, view, R.layout.map_view);
  }
}
