/*
 * Lets the user place a device location's geofence by panning a map, then saves the map centre as
 * that location's coordinates. In onViewCreated the uuid argument is handed to a
 * DeviceDetailViewModel. Each emitted location is stored in device and triggers getMapAsync, and
 * onMapReady then centres the map on it and draws the geofence circle. Tapping the cover view
 * fetches one fix from the fused location provider and moves the camera there. The button sends
 * the camera target through LocationApi, and success tracks an event and advances the navigator.
 * The Google API client lives only between a location request and the next onPause.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapters.FlowNavigator
import app.adapters.FlowNavigator.StepListener.FlowStep
import app.analytics.SnowplowTracker as EventTracker
import app.api.LocationApi
import app.api.model.LocationModel
import app.cards.DeviceDetailViewModel
import app.databinding.MapDetailBinding
import app.dialogs.DialogFactory
import app.dialogs.LocationPermissions
import app.dialogs.PermissionHelper
import app.dialogs.ViewModelFactories
import app.util.LocationHelper
import analytics.events.OnboardingEvent
import `is`.torratia.canary.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class OTAGeofencePositionFragment : Fragment(), OnMapReadyCallback, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, LocationListener {

    /**
     * Null until the view model's location first emits, and onClick ignores every tap until both
     * this and map are set.
     */
    private var device: LocationModel? = null
    private var map: GoogleMap? = null
    /**
     * Created on demand by requestLocation. Disconnected and nulled in onPause, so the next tap on
     * the cover builds a fresh client.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Assigned by whoever hosts the flow. If it is null, a successful save is tracked but the flow
     * does not advance.
     */
    var navigator: FlowNavigator.StepListener? = null
    lateinit var binding: MapDetailBinding
    /**
     * Applied only when onMapReady first centres on the device. onLocationChanged uses newLatLng,
     * which keeps whatever zoom the user has.
     */
    private val zoomLevel = 15.5f

    private lateinit var deviceViewModel: DeviceDetailViewModel


    /**
     * Connection is asynchronous, and its result arrives in onConnected, which calls
     * requestLocation again.
     */
    @Synchronized
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(requireContext())
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API).build()
        googleApiClient?.connect()
    }

    /**
     * Works in two passes. With no client, it only builds and connects one and returns. The real
     * request runs when onConnected calls back with the client now set.
     */
    private fun requestLocation() {
        if (googleApiClient == null) {
            buildGoogleApiClient()
            return
        }
        val locationRequest = LocationRequest()
        // Asks for a high-accuracy fix every second, but onLocationChanged removes the updates
        // after the first fix.
        locationRequest.interval = 1000L
        locationRequest.fastestInterval = 1000L
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        if (!LocationPermissions.isLocationPermissionMissing(requireContext())) {
            googleApiClient?.let{
                LocationServices.FusedLocationApi.requestLocationUpdates(it, locationRequest, this)
            }
        } else {
            // The answer arrives in onRequestPermissionsResult under the same request code, and
            // requestLocation is retried there only if permission was granted.
            requestPermissions(LocationPermissions.getForegroundLocationPermissions().toTypedArray(), 593785396)
        }
    }

    /**
     * Reached only from sendGeofence's success callback, after the server has accepted the
     * coordinates.
     */
    private fun saveGeofence() {
        EventTracker.trackEvent(OnboardingEvent.SaveGeofence, locationId = device?.id)

        navigator?.navigateTo(OTAGeofencePositionFragment::class.java, FlowStep.First)
    }

    private fun sendGeofence() {
        // The camera target is the point at the centre of the visible map, so whatever the user
        // panned to is what gets saved.
        val position = map?.cameraPosition?.target

        LocationApi.updateLocationCoordinatesWithCallback(
                context,
                device, position!!.latitude, position.longitude, object: Callback<LocationModel> {
            override fun success(location: LocationModel, response: Response) {
                saveGeofence()
            }

            // Nothing is retried automatically, and the map position is kept.
            override fun failure(error: RetrofitError?) {
                // The step stays, so the user can save again.
                context?.let {
                    DialogFactory.showTitledDialog(it, null, getString(R.string.error_occured), null,
                            getString(R.string.dialog_button_ok), R.drawable.ic_error)
                }
            }
        })
    }

    override fun onClick(v: View) {
        // Taps that arrive before both the location and the map are ready are dropped without
        // feedback.
        if (device != null && map != null) {
            when (v.id) {
                R.id.cover -> requestLocation()
                R.id.button -> sendGeofence()
                R.id.avatar -> {
                    val mapType = map?.mapType
                    // Toggles between satellite and normal. Any type other than satellite switches
                    // to satellite, and the icon is updated to match the new type.
                    if (mapType != null && mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
                        binding.avatar.setImageResource(R.drawable.icon_map)
                    } else {
                        map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                        binding.avatar.setImageResource(R.drawable.icon_satellite)
                    }
                }
            }
        }
    }

    /**
     * Called once the client from buildGoogleApiClient connects. Now that googleApiClient is set,
     * requestLocation goes on to the actual update request.
     */
    override fun onConnected(bundle: Bundle?) = requestLocation()

    /**
     * A suspended connection is not retried, and no location update arrives until the cover is
     * tapped again.
     */
    override fun onConnectionSuspended(cause: Int) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MapDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Forwards the host's destroy to the MapView before the view hierarchy is torn down.
        binding.map.onDestroy()
        super.onDestroyView()
    }

    /**
     * Updates are removed on the first fix, so each tap on the cover moves the camera once.
     * clear() also removes the geofence circle drawn in onMapReady.
     */
    override fun onLocationChanged(location: Location) {
        googleApiClient?.let {
            LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
        }

        val currentPosition = LatLng(location.latitude,location.longitude)

        map?.moveCamera(CameraUpdateFactory.newLatLng(currentPosition))
        map?.clear()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Customise map styling via JSON file
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map))
        // Enabled only once a map exists, because sendGeofence reads the camera position from it.
        binding.button.isEnabled = true
        map = googleMap
        // getMapAsync is requested only after device is set. On each call the camera is recentred
        // at zoomLevel and the circle is redrawn from the stored location.
        device?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.toLatLng(), zoomLevel))
            googleMap.clear()
            googleMap.addCircle(LocationHelper.createGeofenceCircleOptions(requireContext(), it))
        }
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
        // Nulling the field makes the next requestLocation build and connect a new client, instead
        // of using a disconnected one.
        if (googleApiClient != null) {
            googleApiClient?.disconnect()
            googleApiClient = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the request code used by requestLocation is handled, and results for any other code
        // are ignored.
        if ( requestCode == 593785396 ) {
            val permissionGranted = PermissionHelper.handlePermissionResult(permissions, grantResults, activity)
            if (permissionGranted) {
                requestLocation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs the host's lifecycle forwarded: onCreate here, onResume, onPause and
        // onDestroy in the matching callbacks.
        binding.map.onCreate(savedInstanceState)
        binding.button.setOnClickListener(this)
        binding.cover.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.container.gravity = Gravity.CENTER_HORIZONTAL
        binding.subtitle.gravity = Gravity.CENTER
        binding.title.gravity = Gravity.CENTER

        // Upon initialisation the fragment's argument must contain the UUID of the device.
        val uuid = arguments?.getString("uuid")
        val deviceViewModelFactory = ViewModelFactories.provideDeviceViewModelFactory(requireContext())
        deviceViewModel = ViewModelProvider(this, deviceViewModelFactory).get(DeviceDetailViewModel::class.java)

        // Subscribe to updates
        deviceViewModel.devicesUUID.value = uuid
        // Every emission replaces device and requests the map again. onMapReady therefore
        // recentres and redraws the circle, discarding any panning the user has done.
        deviceViewModel.location.observe(viewLifecycleOwner, Observer {
            device = it
            binding.map.getMapAsync(this)
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceUUID: String): OTAGeofencePositionFragment {
            val fragment = OTAGeofencePositionFragment()
            val args = Bundle()
            args.putString("uuid", deviceUUID)
            fragment.arguments = args
            return fragment
        }
    }
}
