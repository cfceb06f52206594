/*
 * Shows the settings screen for one location: a map preview, rows that open sub-screens, and a
 * delete action. The location id comes in through the fragment arguments and goes to
 * LocationViewModel. The location model the view model returns then centres the map. Once a live
 * map has fully loaded, it is saved as a bitmap keyed by the id. On a later visit that bitmap is
 * shown in pinIcon and the MapView is never started. The showMap flag decides whether MapView
 * lifecycle calls are forwarded. Deleting asks for confirmation first, then calls LocationApi and
 * finishes the activity on success.
 */
package `is`.torratia.canary.fragments.settings

import app.analytics.Analytics
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.api.LocationApi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LocationMapBinding
import app.api.models.Device
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.editlocation.EditLocationFragment
import `is`.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactFragment
import `is`.torratia.canary.fragments.settings.geofence.GeofenceFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.viewmodel.LocationViewModel
import app.api.model.LocationModel
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import screens.SettingsScreen
import app.billing.Subscription2
import app.dialogs.DialogFactory
import app.dialogs.LocationBitmapStore

@AndroidEntryPoint
class LocationSettingsFragment : Hilt_LocationSettingsFragment(), View.OnClickListener, GoogleMap.OnMapLoadedCallback,
    GoogleMap.SnapshotReadyCallback, OnMapReadyCallback {

    /**
     * Set in onViewCreated from the "location_id" argument and stays 0 until then. It keys the
     * cached map bitmap and is sent with the help analytics event.
     */
    private var locationId = 0
    /**
     * Key under which the MapView's own state bundle is nested inside the fragment's saved state.
     */
    private val mapStateKey = "mapData"
    /**
     * Latest model from the view model's location observer, or null until the first delivery. The
     * camera, the snapshot and the delete dialog all wait for it.
     */
    private var location: LocationModel? = null
    private var map: GoogleMap? = null
    private val viewModel: LocationViewModel by viewModels()
    /**
     * True only when no cached bitmap existed at view creation; it gates the MapView onCreate,
     * onPause, onResume, onLowMemory, onSaveInstanceState and onDestroy calls.
     */
    private var showMap = false
    private lateinit var binding: LocationMapBinding

    companion object {
        /**
         * onViewCreated reads the id with requireArguments, so a fragment created without this
         * bundle throws there.
         */
        fun newInstance(id: Int): LocationSettingsFragment {
            val fragment = LocationSettingsFragment()
            val bundle = Bundle()
            bundle.putInt("location_id", id)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getScreenName(): String {
        return SettingsScreen.LocationSettings.screen()
    }

    override fun initViews() {
        val fragment = GetHelpFragment.newInstance(
            GetHelpFragment.GetHelpType.GET_HELP_LOCATION_SETTINGS
        )
        Analytics.logEvent(
            "settings",
            "help",
            "membership",
            null,
            locationId,
            null
        )
        addFragment(fragment, 1)
    }

    /**
     * Picks the action by comparing the clicked view's identity; these five views are the only
     * ones given this listener in onViewCreated.
     */
    override fun onClick(v: View) {
        if (v === binding.cityField) {
            addFragment(
                newFragmentInstance(
                    ManageMembersFragment::class.java
                ), 1
            )
        } else if (v === binding.nameField) {
            addFragment(
                newFragmentInstance(
                    EditLocationFragment::class.java
                ), 1
            )
        } else if (v === binding.addressField) {
            addFragment(newFragmentInstance(GeofenceFragment::class.java), 1)
        } else if (v === binding.zipField) {
            addFragment(
                newFragmentInstance(
                    LocationEmergencyContactFragment::class.java
                ), 1
            )
        } else if (v === binding.saveButton) {
            // The dialog text includes the location name, so the tap does nothing until the model
            // has arrived.
            if (location == null) {
                return
            }
            DialogFactory.showSimpleDialog(
                requireContext(),
                View.OnClickListener { deleteLocation() },
                null,
                getString(
                    R.string.settings_delete_location_dialog_message,
                    location?.name
                ),
                null,
                requireContext().getString(R.string.st_delete),
                requireContext().getString(R.string.st_cancel)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager adds the returned root itself.
        binding = LocationMapBinding.inflateViewAttached(
            inflater,
            container,
            false
        )
        // The layout binds LiveData from the view model, and it updates only while this owner is
        // active.
        binding.setLifecycleOwner(this)
        return binding.getRoot()
    }

    override fun onDestroy() {
        // The MapView received onCreate only when showMap was true, so destroy is forwarded only
        // then.
        if (showMap) {
            binding.mapView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (showMap) {
            // This callback can come when no view exists, and the check keeps binding from being
            // touched then.
            if (view == null) {
                return
            }
            binding.mapView.onLowMemory()
        }
    }

    override fun onMapLoaded() {
        // The snapshot waits until the tiles are loaded; the bitmap is delivered to
        // onSnapshotReady.
        map?.snapshot(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        if (context == null) {
            return
        }
        // The camera is centred only if the location observer has already delivered a value.
        // Otherwise the observer calls this again once the model arrives, and no snapshot is taken
        // until then.
        if (location != null) {
            // Zoom 15 around the model's coordinates; the !! throws if lat or lng is null.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location?.lat!!,
                        location?.lng!!
                    ),
                    15.0f
                )
            )
        }
        // With scroll and zoom turned off, the user cannot move the map away from the centred view
        // that gets snapshotted.
        googleMap.getUiSettings().setScrollGesturesEnabled(false)
        googleMap.getUiSettings().setZoomGesturesEnabled(false)
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map
            )
        )
        // The load callback is registered only after centring, so a snapshot is never taken of an
        // uncentred camera.
        if (location != null) {
            googleMap.setOnMapLoadedCallback(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (showMap) {
            binding.mapView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume whatever showMap is, so onMapReady can run again with the current
        // location.
        binding.mapView.getMapAsync(this)
        if (showMap) {
            binding.mapView.onResume()
        }
        host.resetHeader()
        host.showHelpButton(
            this,
            true
        )
        host.setTitleText(
            getString(R.string.st_location_settings_nav_title)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onViewCreated through getBundle(mapStateKey) and passed to mapView.onCreate.
        if (showMap) {
            val mapState = Bundle()
            binding.mapView.onSaveInstanceState(mapState)
            outState.putBundle(mapStateKey, mapState)
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    override fun onSnapshotReady(snapshot: Bitmap?) {
        // Keyed by locationId; on the next onViewCreated this bitmap is found, showMap becomes
        // false and pinIcon shows it.
        LocationBitmapStore.saveBitmap(
            context,
            snapshot,
            locationId
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The also block sets the field as well, which must happen before loadLocationBitmap uses
        // locationId below.
        viewModel.locationId.setValue(
            requireArguments().getInt("location_id")
                .also { locationId = it })

        // Say the map becomes ready before any model has arrived: the camera is not moved and no
        // load callback is set. When the model arrives, onMapReady runs again, centres the map and
        // registers the callback, so the snapshot follows.
        viewModel.location.observe(
            viewLifecycleOwner,
            Observer<LocationModel> { location = it; map?.let { onMapReady(it) } }
        )

        viewModel.subscription.observe(
            viewLifecycleOwner,
            Observer<Subscription2> { })

        viewModel.activatedDevices.observe(
            viewLifecycleOwner,
            Observer<List<Device>> { })

        viewModel.isOwner.observe(
            viewLifecycleOwner,
            Observer<Boolean> { })

        viewModel.awayWithoutDevices.observe(
            viewLifecycleOwner,
            Observer<Boolean> { })

        // Gives the layout's location variable the view model, so bound fields follow its
        // LiveData.
        binding.location = viewModel
        // Null on a first creation, and then the MapView starts without saved state.
        val savedState: Bundle? = bundle?.getBundle(mapStateKey)
        val locationBitmap = LocationBitmapStore.loadLocationBitmap(context, locationId)
        // The live map is only used when no cached snapshot of it exists yet
        showMap = locationBitmap == null

        if (showMap) {
            binding.mapView.onCreate(savedState)
            binding.mapView.getMapAsync(this)
        } else {
            binding.pinIcon.setImageBitmap(locationBitmap)
        }

        binding.cityField.setOnClickListener(this)
        binding.nameField.setOnClickListener(this)
        binding.addressField.setOnClickListener(this)
        binding.zipField.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    private fun deleteLocation() {
        showProgress(true, getString(R.string.loading))
        // Reached only from the confirmation dialog, which opens only when location is non-null.
        LocationApi.deleteLocation(context, location?.id!!, object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                showProgress(
                    false,
                    getString(R.string.loading)
                )
                // Success closes the whole hosting activity, not just this fragment.
                requireActivity().finish()
            }

            // On failure only the progress indicator is hidden; the screen stays and the location
            // remains.
            override fun failure(retrofitError: RetrofitError) {
                showProgress(
                    false,
                    getString(R.string.loading)
                )
            }
        })
    }
}
