package is.torratia.canary.fragments.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

import models.DeviceModel;

import geofence.GeofenceManager;

import events.DeviceSelectedEvent;
import events.SetActiveStepEvent;

import mapping.GeofenceMapRenderer;

import is.torratia.canary.R;
import is.torratia.canary.util.BitmapUtils;
import is.torratia.canary.util.ConnectivityUtil;
import app.dialogs.EventBus;
import is.torratia.canary.util.MapDimens;

/**
 * Shows the geofence circle and marker, centered on the device's stored location or else on the
 * phone's last location. "Looks good" continues setup and, if the device has no location yet,
 * stores the phone's location for it.
 */
public class CheckGeofenceFragment extends SetUpBaseFragment implements View.OnClickListener, LocationCallback<Location>, OnMapReadyCallback {

    private DeviceModel device;
    private Location lastLocation;

    private CheckGeofenceBinding binding;

    public static CheckGeofenceFragment newInstance(DeviceModel device) {
        CheckGeofenceFragment fragment = new CheckGeofenceFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        // Only the resource URI is kept from the device; the device field is filled later by
        // DeviceSelectedEvent.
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

        binding.mapView.a(savedInstanceState);

        binding.looksGoodButton.setOnClickListener(this);
        binding.needsEditingButton.setOnClickListener(this);

        requestLocation();
    }

    @Override
    public void onHelpRequested() {
        presentFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.b(outState);
    }

    private void requestLocation() {
        setLoading(true, getString(R.string.locating));

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.a(getContext());
        // Either fine or coarse location permission is enough; the request stops only when both
        // are missing.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationProviderClient.g()
                .a(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Without a fix, loading is cleared and no map is requested, so nothing is drawn.
        if (location == null) {
            this.setLoading(false, "");
        } else {
            // Stored before the map is requested so onMapReady can fall back to it.
            this.lastLocation = location;
            binding.mapView.a(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so DeviceSelectedEvent only arrives
        // while the fragment is started.
        EventBus.register(this);
        binding.mapView.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.a();

        // The step is derived from the device URI so the progress indicator matches this screen.
        int step = ConnectivityUtil.getSetupStep(getDeviceUri());
        EventBus.post(new SetActiveStepEvent(step));

        setupHost.setTitle(R.string.confirm_location);
        setupHost.showToolbar();
        setupHost.setHelpListener(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.b();

        setupHost.hideToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
        binding.mapView.d();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.f();
    }

    @Override
    public void onDestroy() {
        // onDestroy can run without onCreateView having inflated the binding.
        if (binding != null) {
            binding.mapView.e();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onDeviceSelected(DeviceSelectedEvent event) {
        // Set before the map is requested so onMapReady prefers the device's location.
        device = event.device;
        binding.mapView.a(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.setLoading(false, "");

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_config));

        LatLng position;
        // The device's own location wins over the phone's. With neither, the method returns after
        // loading is cleared and draws nothing.
        if (device != null && device.hasLocation()) {
            position = new LatLng(device.getLatitude(), device.getLongitude());
        } else if (lastLocation != null) {
            position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            return;
        }

        // 15.5 is also passed to positionMap below; keep both zoom levels equal.
        googleMap.a(CameraUpdateFactory.newLatLngZoom(position, 15.5F));

        googleMap.d().a(false);
        googleMap.d().b(false);

        int fillColor = MapDimens.getFillColor(getContext());
        int strokeColor = MapDimens.getStrokeColor(getContext());

        googleMap.b();

        googleMap.addCircle(new CircleOptions()
                .center(position)
                .radius(device.getGeofenceRadius())
                .a(strokeColor)
                .b(fillColor))
                ;

        Bitmap b = BitmapUtils.fromDrawable(getContext(), R.drawable.ic_combined_shape);

        googleMap.addMarker(new MarkerOptions()
            .position(position)
            .icon(BitmapDescriptorFactory.fromBitmap(b)));

        GeofenceMapRenderer.positionMap(binding.mapView, googleMap, position.a, position.b, 15.5F);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.looks_good_btn:
                // The phone's location is saved only when the device has none, so an existing
                // device location is never overwritten here.
                addFragment(AddADeviceFragment.newInstance(getDeviceUri()), 1);
                if (lastLocation != null && device != null && !device.hasLocation()) {
                    GeofenceManager.updateLocation(getContext().getApplicationContext(), device, lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                break;

            case R.id.needs_editing_btn:
                addFragment(createFragment(GeofencePostionFragment.class), 1);
                break;
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
