/*
 * Lets the user choose one of three geofence radii (150, 300 or 450) for a location, previews the
 * choice as a circle on a fixed map, and saves it through the view model. The location id from the
 * arguments goes into the view model, and each loaded location resets the selection and redraws
 * the map. Tapping a row updates the selection, slides the divider under that row and redraws the
 * map. The action button saves the size: success pops the back stack, and failure shows a dialog.
 * The fragment passes its lifecycle calls on to the MapView.
 */
package `is`.torratia.canary.fragments.settings.geofencesize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import app.analytics.Analytics
import app.api.model.LocationModel
import app.databinding.MapBinding3
import app.dialogs.DialogFactory
import app.dialogs.LocationBitmapStore
import app.util.LocationHelper
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import retrofit.RetrofitError
import screens.SettingsScreen

@AndroidEntryPoint
class GeofenceSizeFragment : Hilt_GeofenceSizeFragment(), OnMapReadyCallback, View.OnClickListener {


    private val viewModel: GeofenceSizeViewModel by viewModels()

    private lateinit var binding: MapBinding3


    /**
     * Radius in metres that is shown and would be saved; 0 means no location has loaded yet, and
     * the layout listener waits while it is 0.
     */
    private var selectedSize = 0

    override fun getScreenName(): String {
        return SettingsScreen.GeofenceSettingsSize.screen()
    }

    override fun initViews() {
        val location = currentLocation
        Analytics.trackEvent("settings", "help", "geofece_size", null, location?.id, null)
        addFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_GEOFENCE), 1)
    }

    override fun onClick(view: View) {
        // The rows by their binding views (map_3: first 150 m, second 300 m, third 450 m).
        when (view) {
            binding.containerThird -> {
                selectedSize = 450
            }
            binding.containerSecond -> {
                selectedSize = 300
            }
            binding.containerFirst -> {
                selectedSize = 150
            }
            binding.actionButton -> {
                submitSize()
                return
            }
        }

        // Centres the divider under the tapped row: a row at x=100, 200 wide, with a 40-wide
        // divider gives 100 + 100 - 20 = 180.
        val x = view.x + view.width / 2f - binding.divider.width / 2f
        binding.divider.animate().translationX(x).start()
        // Redraws the map so that onMapReady draws the circle with the new selectedSize.
        binding.mapView.getMapAsync(this)
        // Disabled only when the choice equals the saved radius; it stays enabled while no
        // location has loaded.
        binding.actionButton.isEnabled = !(currentLocation != null && selectedSize == currentLocation!!.geofenceRadius)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapBinding3.inflateView(inflater)
        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.limited_poi_map_style))
        val icon = LocationBitmapStore.drawableToBitmap(context, R.drawable.ic_home)
        googleMap.uiSettings.setScrollGesturesEnabled(false)
        googleMap.uiSettings.setZoomGesturesEnabled(false)
        // Clears before the early return below, so the map is left empty until a location loads
        // and the observer requests it again.
        googleMap.clear()
        val locationLatLng = currentLocation?.toLatLng() ?: return
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 15.5f))
        googleMap.addCircle(LocationHelper.createCircleOptions(requireContext(), locationLatLng, selectedSize))
        googleMap.addMarker(MarkerOptions().position(locationLatLng).icon(BitmapDescriptorFactory.fromBitmap(icon)))
    }

    override fun onStart() {
        super.onStart()
        // The MapView needs these lifecycle calls passed on to work; stop and destroy are passed
        // before super.
        binding.mapView.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Paired with setHeaderListener in onResume, so the header calls back into this fragment
        // only while it is resumed.
        fragmentNavigator.resetHeaderListener()
        binding.mapView.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        fragmentNavigator.showHeader()
        fragmentNavigator.setHeaderTitle(R.string.set_size)
        fragmentNavigator.setHeaderListener(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
        // Gives 0 if the caller set an int argument but no "location_id".
        val locationId = requireArguments().getInt("location_id")
        // Setting the id starts the view model's switchMap, which loads the place and feeds the
        // observer below.
        viewModel.locationId.value = locationId
        viewModel.location.observe(viewLifecycleOwner) { location ->
            selectedSize = location.geofenceRadius
            binding.mapView.getMapAsync(this)
            view.requestLayout()
        }

        binding.containerThird.setOnClickListener(this)
        binding.containerSecond.setOnClickListener(this)
        binding.containerFirst.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // Set divider position on current size
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call with a known size so the divider is placed only once,
                // after layout has given the size buttons their x and width.
                if (selectedSize == 0) return
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val buttonView = when (selectedSize) {
                    450 -> binding.containerThird
                    300 -> binding.containerSecond
                    150 -> binding.containerFirst
                    else -> return
                }

                val x = buttonView.x + buttonView.width / 2f - binding.divider.width / 2f
                binding.divider.animate().translationX(x).start()
            }
        })
    }

    private fun submitSize() {
        val location = currentLocation
        // Logs the old radius and the chosen one as strings; with no location, the old value is
        // the text "null".
        Analytics.trackEvent(
            "geofence_size",
            "location",
            0,
            null,
            location?.id,
            location?.geofenceRadius.toString(),
            selectedSize.toString()
        )
        showProgress(true, getString(R.string.updating_geofence))
        // Each submit observes a new LiveData from saveSize, and its result drives
        // handleSaveResult.
        viewModel.saveSize(selectedSize).observe(viewLifecycleOwner) { result ->
            handleSaveResult(result)
        }
    }


    private fun handleSaveResult(result:Result<LocationModel?>)
    {
        showProgress(false, null)
        // The back stack is popped only on success; a failure is shown in a dialog instead.
        if (result.isSuccess)
            parentFragmentManager.popBackStack()
        result.exceptionOrNull()?.let {
            DialogFactory.showHeaderOnlyDialog(requireContext(), (it as RetrofitError).message ?: "")
        }
    }

    private val currentLocation: LocationModel?
        get () = viewModel.location.value

}
