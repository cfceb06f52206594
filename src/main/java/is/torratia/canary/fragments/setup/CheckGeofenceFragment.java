/*
 * Shows a map on which the user confirms where a location's geofence sits during setup. Two
 * sources trigger getMapAsync: the phone's last known position from the fused location client, and
 * a DeviceSelectedEvent from the event bus. onMapReady then draws the circle and marker at the
 * device's stored coordinates when it has them, otherwise at the phone's. Each fragment lifecycle
 * callback is forwarded to the MapView. "Looks good" continues to AddADeviceFragment and may store
 * the phone's coordinates on the device, while "needs editing" opens GeofencePositionFragment. The
 * device uri and location id are kept in the arguments Bundle.
 */
package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import callbacks.LocationCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import bus.Subscribe;

import databinding.CheckGeofenceBinding;

import app.api.model.LocationModel;

import app.api.LocationApi;

import events.DeviceSelectedEvent;
import events.SetActiveStepEvent;

import app.util.LocationHelper;

import is.torratia.canary.R;
import is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionFragment;
import app.dialogs.LocationBitmapStore;
import is.torratia.canary.util.ConnectivityUtil;
import app.dialogs.EventBus;

public class CheckGeofenceFragment extends SetUpBaseFragment implements View.OnClickListener, LocationCallback<Location>, OnMapReadyCallback {

    private LocationModel device;
    private Location lastLocation;

    private CheckGeofenceBinding binding;

    /**
     * The arguments must be set before setDeviceUri, because that method writes into
     * getArguments().
     */
    public static CheckGeofenceFragment newInstance(LocationModel device) {
        CheckGeofenceFragment fragment = new CheckGeofenceFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        fragment.setDeviceUri(device.getResourceUri());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CheckGeofenceBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A MapView needs its host's lifecycle calls forwarded. This one starts here, and onStart,
        // onResume, onPause, onStop, onLowMemory, onDestroy and onSaveInstanceState follow.
        binding.mapView.onCreate(savedInstanceState);

        binding.looksGoodButton.setOnClickListener(this);
        binding.needsEditingButton.setOnClickListener(this);

        requestLocation();
    }

    @Override
    public void onHelpRequested() {
        showFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    private void requestLocation() {
        // The loading indicator is hidden only by the null branch of onLocationChanged or at the
        // start of onMapReady.
        showLoading(true, getString(R.string.locating));

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        // Without fine or coarse location permission nothing is requested. The map is then drawn
        // only if a DeviceSelectedEvent arrives.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // This fragment itself is registered as the success listener for the last-location task.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null last location only hides the loading indicator. The map then waits for a selected
        // device.
        if (location == null) {
            this.showLoading(false, "");
        } else {
            this.lastLocation = location;
            binding.mapView.getMapAsync(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so DeviceSelectedEvent is received
        // only while the fragment is started.
        EventBus.register(this);
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();

        // Posts the setup step that ConnectivityUtil derives from the device uri, each time the
        // screen resumes.
        int step = ConnectivityUtil.getSetupStep(getDeviceUri());
        EventBus.post(new SetActiveStepEvent(step));

        setupHost.setTitle(R.string.confirm_location);
        setupHost.showToolbar();
        setupHost.setHelpListener(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();

        // The toolbar is hidden while paused and shown again by onResume.
        setupHost.hideToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
        binding.mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // The binding is null when no view was ever created, so the MapView is destroyed only if
        // it exists.
        if (binding != null) {
            binding.mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onDeviceSelected(DeviceSelectedEvent event) {
        // Each selection replaces the device and asks for the map again. onMapReady clears earlier
        // drawings before redrawing.
        device = event.device;
        binding.mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.showLoading(false, "");

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));

        // The device's stored coordinates win over the phone's. With neither, the method returns
        // after hiding the loading indicator and leaves the map undrawn.
        LatLng position;
        if (device != null && device.hasLocation()) {
            position = new LatLng(device.getLat(), device.getLng());
        } else if (lastLocation != null) {
            position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            return;
        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.5F));

        // Scrolling and zooming are disabled so the view stays fixed on the position being
        // confirmed.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);

        int fillColor = ContextCompat.getColor(getContext(), R.color.geofence_fill);
        int strokeColor = ContextCompat.getColor(getContext(), R.color.geofence_stroke);

        // Clearing first keeps repeated redraws (a location arrives, then a device is selected)
        // from stacking circles and markers.
        googleMap.clear();

        // Without the device (centred on the phone) the circle has the default radius, 150 m.
        googleMap.addCircle(new CircleOptions()
                .center(position)
                .radius(device != null ? device.getGeofenceRadius() : 150)
                .strokeColor(strokeColor)
                .fillColor(fillColor))
                ;

        Bitmap b = LocationBitmapStore.drawableToBitmap(getContext(), R.drawable.ic_combined_shape);

        googleMap.addMarker(new MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(b)));

        // Positions the camera a second time through LocationHelper at the same 15.5 zoom used by
        // moveCamera above.
        LocationHelper.moveCameraWithOffset(binding.mapView, googleMap, position.latitude, position.longitude, 15.5F);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.looks_good_btn:
                // The coordinates are sent only when the phone position is known and the device
                // has none stored, so stored coordinates are never overwritten here. The
                // application context is used because this fragment is being replaced.
                addFragment(AddADeviceFragment.newInstance(getDeviceUri()), 1);
                if (lastLocation != null && device != null && !device.hasLocation()) {
                    LocationApi.updateLocationCoordinates(getContext().getApplicationContext(), device, lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                break;

            case R.id.needs_editing_btn:
                addFragment(createFragment(GeofencePositionFragment.class), 1);
                break;
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    /** The location (set-up's "device") this screen checks: "device_uri", and its id as "location_id" for the position editor. */
    void setDeviceUri(String deviceUri) {
        getArguments().putString("device_uri", deviceUri);
        getArguments().putInt(GeofencePositionFragment.LOCATION_ID_KEY, is.torratia.canary.util.AppUtils.parseIdFromUri(deviceUri));
    }

    String getDeviceUri() {
        // Returns null when no arguments were set, rather than failing.
        return getArguments() == null ? null : getArguments().getString("device_uri");
    }
}
