/*
 * Shows a read-only map preview of one location's geofence and routes taps to the screens that
 * edit its position and size. The location id comes from the fragment arguments and is pushed into
 * GeofenceViewModel, whose location LiveData redraws the map when it arrives. The map and the
 * location load independently, so updateMap runs from both the observer and the map-ready callback
 * and only draws once both exist. The embedded MapView gets each host lifecycle call forwarded,
 * from onCreate in onViewCreated to onDestroy in onDestroyView.
 */
package `is`.torratia.canary.fragments.settings.geofence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.Analytics
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MapEditBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.geofenceposition.GeofencePositionFragment
import `is`.torratia.canary.fragments.settings.geofencesize.GeofenceSizeFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import app.api.model.LocationModel
import screens.SettingsScreen
import app.util.LocationHelper

@AndroidEntryPoint
class GeofenceFragment : Hilt_GeofenceFragment(), View.OnClickListener {
    private val viewModel by viewModels<GeofenceViewModel>()
    /**
     * Reads the view model's current value each time, so it is null until the repository has
     * delivered the place.
     */
    private val location: LocationModel?
        get() = viewModel.location.value

    private var binding: MapEditBinding? = null

    override fun getScreenName(): String =
        SettingsScreen.GeofenceSettings.screen()

    private var googleMap: GoogleMap? = null

    /**
     * Each call restyles, clears and redraws from scratch, so repeated calls leave one circle
     * rather than a stack of them; every call on googleMap does nothing while the map is not
     * ready.
     */
    private fun updateMap() {
        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map_style_day
            )
        )

        googleMap?.uiSettings?.setAllGesturesEnabled(false)

        googleMap?.clear()

        // Without a location the map stays cleared and unpositioned; the observer calls this again
        // once the location arrives.
        val location = location ?: return

        val geofenceLatLng = LatLng(location.lat, location.lng)
        // control how the map is viewed
        googleMap?.apply {

            addCircle(LocationHelper.createGeofenceCircleOptions(requireContext(), location))

            // Centers on the geofence at zoom 15.5, and since gestures are off the user cannot
            // move away from this view.
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    geofenceLatLng, 15.5f
                )
            )

        }
    }

    override fun initViews() {
        Analytics.trackEvent(
            "settings", "help", "geofece", null,
            location?.id, null
        )

        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.name_field_2 -> {
                addFragment(newFragmentInstance(GeofencePositionFragment::class.java), 1)
            }
            R.id.email_field_2 -> {
                addFragment(newFragmentInstance(GeofenceSizeFragment::class.java), 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapEditBinding.inflate(
            inflater,
            container,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        // MapView needs every host lifecycle call forwarded to it. The binding is never cleared,
        // so the map of each view is torn down with that view.
        binding?.map?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.map?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with the attach in onResume, so the header only calls back into
        // this fragment while it is resumed.
        host.detachHeaderListener()
        binding?.map?.onPause()
    }

    override fun onResume() {
        super.onResume()
        host.apply {
            setHeaderTitle(R.string.settings_modeGeofence)
            showHeader()
            attachHeaderListener(this@GeofenceFragment, true)
        }
        binding?.map?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded after super so the map writes its state into the same bundle that
        // onViewCreated later passes to its onCreate.
        binding?.map?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding?.map?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.map?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.map?.onCreate(savedInstanceState)

        binding?.nameField?.setOnClickListener(this)
        binding?.emailField?.setOnClickListener(this)

        // requireArguments throws if the fragment has no arguments, and a missing location_id key
        // reads as 0.
        val placeId = requireArguments().getInt("location_id")
        viewModel.locationId.value = placeId

        val updateMapCallback = Observer<LocationModel?> { updateMap() }
        viewModel.location.observe(viewLifecycleOwner, updateMapCallback)


        binding?.map?.getMapAsync {
            googleMap = it

            updateMap()
        }
    }
}
