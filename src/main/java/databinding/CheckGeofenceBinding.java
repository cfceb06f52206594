/*
 * Wraps the inflated fragment_check_geofence view and finds its map and two buttons once, when the
 * binding is built. The short inflate uses no parent; the long one inflates detached and attaches
 * only on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.R;

/**
 * View binding of fragment_check_geofence: the map with the geofence, and the "looks good" and
 * "needs editing" buttons.
 */
public final class CheckGeofenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final MapView mapView;
  @NonNull
  public final Button looksGoodButton;
  @NonNull
  public final Button needsEditingButton;

  private CheckGeofenceBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Google Maps needs the host to forward its lifecycle calls to the MapView; this binding only
    // finds the view and forwards nothing.
    this.mapView = rootView.findViewById(R.id.map_view);
    this.looksGoodButton = rootView.findViewById(R.id.looks_good_btn);
    this.needsEditingButton = rootView.findViewById(R.id.needs_editing_btn);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it give the root its layout params even though the root is not
    // attached yet.
    View root = inflater.inflate(R.layout.fragment_check_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CheckGeofenceBinding(root);
  }
}
