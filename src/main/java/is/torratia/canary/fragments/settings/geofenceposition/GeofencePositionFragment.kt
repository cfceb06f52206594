/*
 * Lets the user move the map so its center becomes a stored location's new geofence position, and
 * saves that point. The location id from the arguments goes to the view model, and each loaded
 * location triggers map setup: the camera starts on the stored point and the geofence circle is
 * drawn. Each user camera move, or each device fix from the fused location client, updates whether
 * the save button is enabled and whether the map center is more than 500 m from the stored point.
 * Confirming writes the camera target through the view model. When the center is outside that
 * range, a dialog offers to delete the location before the screen closes.
 */
package `is`.torratia.canary.fragments.settings.geofenceposition

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.databinding.MapBinding
import app.dialogs.DialogFactory
import app.dialogs.LocationPermissions
import app.util.LocationHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import screens.SettingsScreen

@AndroidEntryPoint
class GeofencePositionFragment : Hilt_GeofencePositionFragment(), OnMapReadyCallback, View.OnClickListener,
    LocationListener, GoogleMap.OnCameraMoveListener {

	private val viewModel: GeofencePositionModel by viewModels()
	private lateinit var binding: MapBinding
	private var googleMap: GoogleMap? = null
	private var fusedLocationClient: FusedLocationProviderClient? = null
	/**
	 * Written only by updateSaveState. confirmPosition reads it to decide whether the delete
	 * dialog appears.
	 */
	private var isOutsideRadius = false
	// Set while the camera is moved to the stored position, so that move does not count as a user change
	private var skipNextCameraMove = false

	companion object {
		const val LOCATION_ID_KEY = "location_id"
		private const val REQUEST_CODE_LOCATION_PERMISSION = 8756
	}

	override fun getScreenName(): String = SettingsScreen.GeofenceSettingsPosition.screen()

	/**
	 * Logs an analytics event with the selected location id, which is null if the location has not
	 * loaded yet. Then it passes a geofence-type GetHelpFragment to removeFragment.
	 */
	override fun initViews() {
		Analytics.trackEvent(
			"settings",
			"help",
			"geofence_position",
			null,
			selectedLocation?.id,
			null
		)
		removeFragment((GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE)))
	}

	@SuppressLint("PotentialBehaviorOverride")
	override fun onCameraMove() {
		if (skipNextCameraMove) {
			skipNextCameraMove = false
		} else {
			// Any later move, whether from a gesture or from onLocationChanged's moveCamera,
			// re-evaluates the save button and the radius flag.
			updateSaveState()
		}
	}

	override fun onClick(v: View) {
		// Clicks do nothing until the location has loaded and onMapReady has run, so the map's !!
		// below cannot fail.
		if (selectedLocation == null || googleMap == null) {
			return
		}
		when (v.id) {
			R.id.map_save -> confirmPosition()
			R.id.map_center_pin_target -> requestLocation()
			// Toggles between the satellite and normal map types and swaps the backIcon image to
			// match.
			R.id.map_center_y_target -> if (googleMap!!.mapType == GoogleMap.MAP_TYPE_SATELLITE) {
				googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
				binding.backIcon.setImageResource(R.drawable.icon_map)
			} else {
				googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
				binding.backIcon.setImageResource(R.drawable.icon_satelight)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = MapBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// The MapView needs lifecycle calls forwarded by hand, the same way onResume and onPause
		// forward theirs.
		binding.map.onDestroy()
		super.onDestroyView()
	}

	@SuppressLint("MissingPermission")
	override fun onLocationChanged(location: Location) {
		// Updates are removed on the first fix, so each request moves the camera only once.
		fusedLocationClient?.removeLocationUpdates(this)
		val latLng = LatLng(location.latitude, location.longitude)
		googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))

		updateSaveState()
	}

	/**
	 * Runs again each time getLocation emits, because the observer in onViewCreated calls
	 * getMapAsync on every emission.
	 */
	override fun onMapReady(map: GoogleMap) {
		map.setMapStyle(
			MapStyleOptions.loadRawResourceStyle(
				requireContext(), R.raw.map_light_style
			)
		)
		googleMap = map

		// Depends on the location being loaded, since getMapAsync is only requested from the
		// getLocation observer.
		val initialLatLng = selectedLocation!!.toLatLng()

		// The flag is set before the listener is attached and before the camera moves, so the move
		// below is the one that gets skipped.
		skipNextCameraMove = true
		map.setOnCameraMoveListener(this)
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLatLng, 15.5F))
		// Clears any circle left by an earlier call before the current circle is added.
		map.clear()
		map.addCircle(LocationHelper.createGeofenceCircleOptions(requireContext(), selectedLocation!!))
	}

	@SuppressLint("MissingPermission")
	override fun onRequestPermissionsResult(
		requestCode: Int, permissions: Array<String?>, grantResults: IntArray
	) {
		when (requestCode) {
			REQUEST_CODE_LOCATION_PERMISSION -> {
				// Only the first grant result is checked.
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					requestLocation()
				} else {
					DialogFactory.showSimpleDialog(
						requireActivity(),
						null,
						null,
						getString(R.string.dialog_location_permission_title),
						getString(R.string.dialog_location_permission_subtitle),
						getString(R.string.dialog_location_permission_button_text),
						null
					)
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		host.setHeaderTitle(R.string.title_activity_geofence_position)
		binding.map.onResume()
		host.showHeader()
		host.setScreenActive(this, true)
	}

	override fun onPause() {
		super.onPause()
		host.hideHeader()
		binding.map.onPause()
	}

	@SuppressLint("PotentialBehaviorOverride")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

		binding.map.onCreate(savedInstanceState)
		binding.actionButton.setOnClickListener(this)
		binding.closeIcon.setOnClickListener(this)
		binding.backIcon.setOnClickListener(this)

		val id = requireArguments().getInt(LOCATION_ID_KEY)
		viewModel.locationId.value = id
		viewModel.getLocation.observe(viewLifecycleOwner) {
			binding.map.getMapAsync(this)
		}
	}

	@SuppressLint("MissingPermission")
	private fun requestLocation(): Unit {
		// Permission counts as missing only when neither coarse nor fine location is granted.
		// Either one is enough to proceed.
		if (ContextCompat.checkSelfPermission(
				requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
			) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
				requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED
		) {
			// When a rationale applies, only the dialog is shown and no request is made. The user
			// has to tap again after granting.
			if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(
					Manifest.permission.ACCESS_COARSE_LOCATION
				)
			) {
				DialogFactory.showSimpleDialog(
					requireActivity(),
					null,
					null,
					getString(R.string.dialog_location_permission_title),
					getString(R.string.dialog_location_permission_subtitle_geofence),
					getString(R.string.dialog_location_permission_button_text),
					null
				)
			} else {
				requestPermissions(LocationPermissions.getForegroundLocationPermissions().toTypedArray(),
					REQUEST_CODE_LOCATION_PERMISSION)
			}
		} else {
			// Asks for high-accuracy fixes every 1000 ms and accepts cached fixes up to 1000 ms
			// old. Callbacks arrive on the calling thread's looper.
			val request = LocationRequest.Builder(
				Priority.PRIORITY_HIGH_ACCURACY,
				1000L
			).setMaxUpdateAgeMillis(1000L).build()
			fusedLocationClient?.requestLocationUpdates(
				request, this, Looper.myLooper()
			)
		}
	}

	private fun confirmPosition() {
		val position = googleMap!!.cameraPosition.target
		// The observer body is empty, and the screen pops below without waiting for the save
		// result.
		viewModel.setLocation(position).observe(viewLifecycleOwner) {
		}
		Analytics.trackEvent(
			"geofence_position",
			"location",
			null,
			null,
			selectedLocation?.id,
			null,
			null
		)
		// Holds the value from the last updateSaveState call, so it stays false if the camera
		// never moved.
		if (isOutsideRadius) {
			DialogFactory.showSimpleDialog(requireActivity(), {
				onDeleteConfirmed()
			}, {
				onDeleteCancelled()
			}, getString(R.string.dialog_geofence_left_area_title), null, getString(
				R.string.dialog_geofence_left_area_subtitle
			), getString(R.string.alert_button_capitalized_cancel)
			)
		} else {
			parentFragmentManager.popBackStack()
		}
	}

	private fun onDeleteConfirmed() {
		// The screen pops once removeLocation's LiveData first emits, whether the result is
		// success or failure.
		setLoading(loading = true, loadingMessage = getString(R.string.message_deleting_location))
		viewModel.removeLocation().observe(viewLifecycleOwner) {
			setLoading(loading = false, loadingMessage = null)
			parentFragmentManager.popBackStack()
		}
	}

	private fun onDeleteCancelled() {
		parentFragmentManager.popBackStack()
	}

	private fun setLoading(loading: Boolean, loadingMessage: String?) {
		showProgress(loading, loadingMessage)
	}

	private fun updateSaveState() {
		val mapTarget = googleMap?.cameraPosition?.target
		// Uses exact LatLng equality, so even a tiny move away from the stored point enables
		// saving.
		binding.actionButton.isEnabled = mapTarget != selectedLocation?.toLatLng()
		// Without a map target the distance falls back to 0.0. For example, 600 m sets the flag,
		// while exactly 500 m does not.
		val distance = mapTarget?.let {
			LocationHelper.distanceMeters(
				it.latitude, it.longitude,
				selectedLocation!!.toLatLng().latitude, selectedLocation!!.toLatLng().longitude
			)
		} ?: 0.0

		// More than 500 m away from the stored position
		isOutsideRadius = distance > 500.0
	}

	/**
	 * Reads the view model's current value, which stays null until the repository has emitted.
	 */
	private val selectedLocation get() = viewModel.getLocation.value
}
