/*
 * Shows one location's address and a non-interactive map pin in a bottom sheet, and reports
 * whether the user confirms the address or wants to edit it. newInstance stores the location as
 * JSON in the arguments, and onViewCreated parses it into location. That value then fills the text
 * labels and, once the map is ready, places the marker. The fragment forwards its own lifecycle
 * callbacks to the embedded MapView and nests the map's saved state under mapDataKey so a
 * recreated view can restore it.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.api.model.LocationModel
import app.databinding.MapViewBinding
import app.dialogs.GsonHelper
import callbacks.ToggleCallbacks
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendesk.sdk.R

class ConfirmAddressProSetup : BottomModalBaseDialog(), View.OnClickListener, OnMapReadyCallback {
    lateinit var confirmationListener: ToggleCallbacks
    private lateinit var binding: MapViewBinding
    /**
     * Null until onViewCreated parses the arguments; while null, onMapReady only applies gesture
     * limits and style and places no marker.
     */
    private var location: LocationModel? = null
    /**
     * Key under which the MapView's own state bundle is nested in the fragment's saved state;
     * onSaveInstanceState writes it and onViewCreated reads it back.
     */
    val mapDataKey = "mapData"

    override val trackingName: String = "pm_confirm_address"

    /**
     * Each label takes one part of the address with a trailing comma, e.g. address "1 Main St"
     * shows as "1 Main St,". A null field is printed as the text "null" by the string template,
     * except that the second label is hidden when address2 is null or empty. Nothing here sets it
     * back to visible.
     */
    private fun updateAddressViews() {
        binding.fifthLabel.text = "(${location?.name})"
        binding.firstLabel.text = "${location?.address},"
        binding.secondLabel.text = "${location?.address2},"
        binding.thirdLabel.text = "${location?.city},"
        binding.fourthLabel.text = "${location?.state} ${location?.zip}"

        if (location?.address2.isNullOrEmpty()) {
            binding.secondLabel.visibility = View.GONE
        }
    }

    fun attachConfirmationListener(listener: ToggleCallbacks) {
        confirmationListener = listener
    }

    /**
     * Both buttons dismiss the sheet before notifying. actionButton confirms the address with
     * onEnabled, and secondaryButton asks to edit it with onDisabled. confirmationListener must
     * be attached first, or the lateinit access throws.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.actionButton -> {
                dialog?.dismiss()
                Analytics.logEvent(
                    "pm_on_boarding",
                    "pm_confirm_address"
                )
                confirmationListener.onEnabled()
            }
            binding.secondaryButton -> {
                dialog?.dismiss()
                Analytics.logEvent(
                    "pm_on_boarding",
                    "pm_edit_address"
                )
                confirmationListener.onDisabled()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listener is attached before inflation so that, when the dialog appears,
        // expandBottomSheet opens the sheet fully expanded instead of at its collapsed peek
        // height.
        dialog?.setOnShowListener { dialog -> expandBottomSheet(dialog) }
        binding = MapViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        if (binding.mapView != null) {
            binding.mapView.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Returns once detached, because the style load below calls requireContext, which throws
        // without a context.
        context ?: return

        val markerOptions = MarkerOptions()
        location?.run {
            val latLng = LatLng(lat, lng)
            // The camera jumps straight to zoom 15 on the point, and animateCamera below recentres
            // on the same point while keeping that zoom.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            markerOptions.position(latLng)
            // onMapReady can run several times because getMapAsync is called in onViewCreated and
            // on every resume. Clearing first keeps a single marker.
            googleMap.clear()
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
            googleMap.addMarker(markerOptions)
        }
        // Scroll and zoom are turned off so the map stays fixed on the marker.
        googleMap.uiSettings.isScrollGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.pro_setup_map_style))
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Asking for the map on each resume makes onMapReady reapply the marker, gesture limits
        // and style.
        binding.mapView.getMapAsync(this)
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView state goes into its own bundle stored under mapDataKey, which onViewCreated
        // later hands to mapView.onCreate.
        val mapViewData = Bundle()
        binding.mapView.onSaveInstanceState(mapViewData)
        outState.putBundle(mapDataKey, mapViewData)

        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        location = GsonHelper.fromJson(requireArguments().getString("location_json"), LocationModel::class.java)

        val mapViewBundle = savedInstanceState?.getBundle(mapDataKey)
        // The bundle is null on first creation. MapView.onCreate has to run before the resume,
        // pause and destroy calls forwarded from this fragment.
        binding.mapView.onCreate(mapViewBundle)

        binding.mapView.getMapAsync(this)

        binding.actionButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)

        location = GsonHelper.fromJson(requireArguments().getString("location_json"), LocationModel::class.java)
        updateAddressViews()
    }

    companion object AddressSetupFactory {
        /**
         * location is a JSON string for a LocationModel, which onViewCreated parses with
         * GsonHelper.
         */
        fun newInstance(location: String): ConfirmAddressProSetup {
            val confirmAddressProSetupFragment = ConfirmAddressProSetup()
            val args = Bundle()
            args.putString("location_json", location)
            confirmAddressProSetupFragment.arguments = args
            return confirmAddressProSetupFragment
        }

        private fun expandBottomSheet(dialog: DialogInterface) {
            // The cast and the !! below throw if the dialog is not a BottomSheetDialog or has no
            // design_bottom_sheet view.
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
