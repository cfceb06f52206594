/*
 * Shows a non-interactive map preview of a device's geofence during setup and lets the user
 * confirm it or choose to edit it. Two asynchronous sources feed onMapReady: the device location
 * from DeviceDetailViewModel, keyed by the "uuid" argument, and the phone's last known location
 * from the fused location client. Each arrival stores its value and calls getMapAsync, so the map
 * is redrawn whenever either one lands. The MapView does not follow the fragment lifecycle on its
 * own, so each lifecycle callback forwards to it. The two buttons report different flow steps to
 * navigator.
 */
package `is`.torratia.canary.fragments.setup.ota

import app.adapters.FlowNavigator.StepListener
import app.analytics.SnowplowTracker
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.DeviceDetailViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import app.databinding.MapButtonsBinding
import analytics.events.OnboardingEvent
import app.util.LocationHelper
import `is`.torratia.canary.R
import app.api.model.LocationModel
import app.dialogs.EventBus
import app.dialogs.LocationBitmapStore
import app.dialogs.LocationPermissions
import app.dialogs.ViewModelFactories

@Suppress("DEPRECATION")
class OTAGeofenceFragment : Fragment(), OnMapReadyCallback, View.OnClickListener,
    OnSuccessListener<Location> {

    private lateinit var binding: MapButtonsBinding

    private lateinit var deviceViewModel: DeviceDetailViewModel

    /**
     * Shared by both camera moves in onMapReady so that they use the same zoom.
     */
    private val zoomLevel = 15.5f

    private var device: LocationModel? = null

    /**
     * Used only when the device has no verified coordinates. It stays null if no request is made
     * or the provider has no cached fix.
     */
    private var lastLocation: Location? = null

    var navigator: StepListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MapButtonsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // MapView needs onCreate with the saved state before the later lifecycle calls
            // forwarded below.
            map.onCreate(savedInstanceState)
            firstButton.setOnClickListener(this@OTAGeofenceFragment)
            secondButton.setOnClickListener(this@OTAGeofenceFragment)
        }

        val uuid = arguments?.getString("uuid")

        deviceViewModel =
            ViewModelProvider(this, ViewModelFactories.viewModelFactory(requireContext())).get(
                DeviceDetailViewModel::class.java
            )

        deviceViewModel.devicesUUID.value = uuid

        // Each emission replaces device and triggers a redraw, so location updates refresh the
        // circle and the marker.
        deviceViewModel.location.observe(viewLifecycleOwner) {
            device = it
            binding.map.getMapAsync(this)
        }

        // Runs after the observer is registered. Either result may arrive first, and onMapReady
        // works with whichever values are present.
        requestLastLocation()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister call in onStop, so this fragment is on the
        // bus only while it is started.
        EventBus.register(this)
        binding.map.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.unregister(this)
        binding.map.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        binding.map.onSaveInstanceState(savedInstanceState)
    }

    override fun onDestroyView() {
        // The map is destroyed before super, while the binding is still in place.
        binding.map.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    /**
     * The lint warning is suppressed because the request is made only when
     * LocationPermissions.isAnyLocationPermissionMissing returns false. Otherwise no request is
     * sent and lastLocation stays null.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        if (!LocationPermissions.isAnyLocationPermissionMissing(
                requireContext()
            )
        ) {
            fusedLocationClient.lastLocation.addOnSuccessListener(this)
        }
    }

    /**
     * location can be null when no fix is cached; in that case the redraw falls back to the device
     * position or returns early.
     */
    override fun onSuccess(location: Location?) {
        lastLocation = location
        binding.map.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))

        var latLng: LatLng? = null

        // A verified device position takes priority. For example, an unverified device with a
        // phone fix centers on the phone, and with neither position available the method returns
        // before the map is touched.
        if (device != null && device!!.isVerified) {
            latLng = LatLng(device!!.lat, device!!.lng)
        } else if (lastLocation != null) {
            latLng = LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
        }

        if (latLng == null) return

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))

        // With scroll and zoom gestures disabled, the preview stays fixed on the chosen point.
        googleMap.uiSettings.setScrollGesturesEnabled(false)
        googleMap.uiSettings.setZoomGesturesEnabled(false)

        // Clearing first keeps repeated onMapReady calls from stacking circles and markers.
        googleMap.clear()

        // Without the location there is no radius to draw, only the marker.
        device?.let { googleMap.addCircle(
            LocationHelper.createGeofenceCircleOptions(
                requireContext(),
                it
            )
        ) }

        val markerIcon: Bitmap = LocationBitmapStore.drawableToBitmap(
            requireContext(), R.drawable.ic_combined_shape
        )

        googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
        )

        // Applies a second camera move through LocationHelper, passing the MapView and the same
        // point and zoom as the plain move above.
        LocationHelper.moveCameraWithOffset(
            binding.map, googleMap, latLng.latitude,
            latLng.longitude, zoomLevel
        )
    }

    override fun onClick(v: View) {
        // The second button reports the First step and logs an edit, while the first button
        // reports the Second step and logs a confirm. Both send the device id, which is null if
        // the location has not arrived yet.
        if (v == binding.secondButton) {

            SnowplowTracker.trackEvent(
                OnboardingEvent.EditGeofence,
                locationId = device?.id
            )

            navigator?.navigateTo(
                OTAGeofenceFragment::class.java,
                StepListener.FlowStep.First
            )

        } else if (v == binding.firstButton) {

            SnowplowTracker.trackEvent(
                OnboardingEvent.ConfirmGeofence,
                locationId = device?.id
            )

            navigator?.navigateTo(
                OTAGeofenceFragment::class.java,
                StepListener.FlowStep.Second
            )
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(deviceUUID: String): OTAGeofenceFragment {
            val instance = OTAGeofenceFragment()

            val args = Bundle()
            args.putString("uuid", deviceUUID)
            instance.arguments = args

            return instance
        }
    }
}
