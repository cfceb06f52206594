/*
 * Collects the address of a location during setup, prefills it from the device's last known
 * position, and saves it to the server. After the view is made, initViews builds the required
 * fields and asks for the last location. onSuccess reverse-geocodes that location, and
 * onGeocodeResult fills the form. Each validation change geocodes the typed text so its
 * coordinates can be saved. The save button builds a LocationModel that is created or updated, and
 * LocationResponseCallback stores the result and moves on to adding a device. The country and
 * state pickers replace this screen; their picks are kept in fields and applied in
 * onViewStateRestored.
 */
package `is`.torratia.canary.fragments.setup

import android.Manifest
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import app.databinding.EditFormBinding4
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.util.LocationUtils
import app.api.LocationApi
import app.api.model.LocationModel
import app.api.model.LocationPayload as LocationRequest
import app.api.model.LocationProfileRequest
import app.analytics.SnowplowTracker as AnalyticsTracker
import analytics.events.OnboardingEvent
import screens.OnboardingScreen
import services.database.LocationDao
import api.model.UserSession
import app.model.device.CountryCode
import app.dialogs.DialogFactory
import app.dialogs.GsonHelper
import app.dialogs.LocationPermissions
import sync.AlarmSyncTask
import alarms.LocationAlarms
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import org.json.JSONException
import java.util.Locale

/**
 * Acts as its own listener for the save button, form validation, the fused location request and
 * geocoding, so every answer comes back to methods of this class.
 */
class SetAddressFragment : SetUpBaseFragment(), StackFragment.ValidationListener, OnSuccessListener<Location>, LocationUtils.GeocodeListener, View.OnClickListener {
    private lateinit var binding: EditFormBinding4
    /**
     * The country that is picked or found by reverse geocoding. A US code makes more fields
     * required, and its code is sent as countryCode.
     */
    private var selectedCountry: CountryCode? = null
    /**
     * A state code set by the state picker. It is written into zipField when the view is restored
     * and then cleared.
     */
    private var selectedState: String? = null
    /**
     * The latest geocoded address. Its latitude and longitude go into the saved location, and null
     * means no coordinates are set.
     */
    private var geocodedAddress: Address? = null
    /**
     * Cache for countryList, filled on first use.
     */
    private var countries: List<CountryCode>? = null
    /**
     * Rebuilt by setupFields and checked by areValid when enabling or using the save button.
     */
    private val requiredFields = ArrayList<EditTextWithLabel>()
    override fun getScreenName(): String {
        return OnboardingScreen.CreateLocation.screen()
    }

    /**
     * Writes a reverse-geocoded address into the form: street line into nameField, locality into
     * phoneField, formatted region into zipField, postal code into stateField and country name
     * into addressField.
     */
    private fun fillAddressFields(address: Address) {
        // A missing part is left out. For example, "12" and "Main St" give "12 Main St " with a
        // trailing space.
        val line1 = java.lang.String.format(Locale.getDefault(), "%1\$s %2\$s ", address.subThoroughfare ?: "", address.thoroughfare ?: "")
        binding.nameField.setText(line1)
        binding.phoneField.setText(address.locality)
        binding.zipField.setText(LocationUtils.formatRegion(context, address.adminArea, address.countryName))
        binding.stateField.setText(address.postalCode)
        binding.addressField.setText(address.countryName)
        // selectedCountry is set before setupFields runs because setupFields reads the country code
        // from it to decide which fields are required.
        selectedCountry = findCountryByCode(address.countryCode)
        setupFields()
        // After the fields' own edits, which drop coordinates found for an earlier text.
        geocodedAddress = address
    }

    /**
     * Linear search over the cached list, ignoring case, so "us" matches a country coded "US". It
     * returns null when nothing matches.
     */
    private fun findCountryByCode(code: String?): CountryCode? {
        val countries = countryList
        // The first call goes through countryList, which may read and parse the raw resource.
        for (country in countries!!) {
            if (country.code.equals(code, ignoreCase = true)) {
                return country
            }
        }
        return null
    }

    /**
     * The country field opens the country picker. For a first location, cityField, which is sent
     * as the location name, starts with the home title.
     */
    override fun initViews() {
        binding.addressField.setOnClickListener { v ->
            val fragment = CountryCodeSelectFragment.newInstance(
                binding.addressField.inputText,
                CountryCodeSelectFragment.ListType.COUNTRY
            )
            // The picker replaces this screen: the pick is kept and shown once the form is back
            // with the texts typed before (onViewStateRestored).
            fragment.setListener { code -> selectedCountry = findCountryByCode(code.code) }
            removeFragment(fragment)
        }
        val args = arguments
        // The flag is put in the arguments by newInstance.
        if (args != null && args.getBoolean("firstLocation", false)) {
            binding.cityField.setText(getString(R.string.title_my_home))
        }
        setupFields()
        requestLocation()
    }

    /**
     * Shows progress and refreshes the button first. With permission, the last location goes to
     * onSuccess; without it, progress ends and the form is left for typing.
     */
    private fun requestLocation() {
        showProgress(true, getString(R.string.get_location_toast))
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        updateLocationButton()
        if (!LocationPermissions.isLocationPermissionMissing(context)) {
            fusedLocationClient.lastLocation.addOnSuccessListener(this)
        } else {
            showProgress(false, null)
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. The grant result is not read; requestLocation checks the
     * permission again itself.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { requestCode ->

        // Permissions are handled here
        requestLocation()
    }

    /**
     * Acts only for a view with id btn_primary. When the required fields are not valid, it asks
     * for location permission and returns instead of saving.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_primary) {
            if (!areValid(requiredFields)) {
                permissionLauncher.launch(arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ))
                return
            }
            hideKeyboard()
            // Field mapping: cityField gives name, nameField address, emailField address2,
            // phoneField city, zipField state and stateField zip.
            val locRequest = LocationModel()
            locRequest.name = binding.cityField.inputText
            locRequest.address = binding.nameField.inputText
            locRequest.address2 = binding.emailField.inputText
            locRequest.city = binding.phoneField.inputText
            locRequest.state = binding.zipField.inputText
            locRequest.zip = binding.stateField.inputText

            if (selectedCountry != null) {
                locRequest.countryCode = selectedCountry!!.code
            }
            // Coordinates are set only when the current text (or the device position) was
            // geocoded; otherwise lat and lng keep LocationModel's defaults.
            if (geocodedAddress != null) {
                locRequest.lat = geocodedAddress!!.latitude
                locRequest.lng = geocodedAddress!!.longitude
            }

            // default geofence radius for all locations
            locRequest.geofenceRadius = 150
            // A non-null locationUri, which the callback sets after a save, sends an update to
            // that resource instead of creating another.
            if (locationUri != null) {
                updateLocation(locRequest)
            } else {
                showProgress(true, null)
                val request = LocationRequest(locRequest)
                val createLocationCallback = LocationResponseCallback()
                // The callback keeps the model so it can add the URI, id and owner and store it
                // locally on success.
                createLocationCallback.locationRequest = locRequest
                LocationApi.createLocation(request, createLocationCallback)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditFormBinding4.inflateView(inflater)
        return binding.getRoot()
    }

    /**
     * Navigation is hidden on leaving; onResume shows it again only for a first location.
     */
    override fun onPause() {
        super.onPause()
        host.setNavigationVisible(false)
    }

    /**
     * Sets up the host toolbar and header, and registers this fragment as the host's fragment
     * listener each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        host.setToolbarVisible(true)
        host.setHeaderTitle(R.string.header_add_address)
        host.setNavigationMode(0)
        host.setFragmentListener(this, false)
        val args = arguments
        if (args != null && args.getBoolean("firstLocation", false)) {
            host.setNavigationVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is set before initViews uses it.
        initViews()
        binding.setEnabled(true)
        binding.saveButton.setOnClickListener(this)
    }

    /**
     * The selected state and country (picked while the picker was shown) go into zipField and
     * addressField, and the required fields are rebuilt, since US addresses need more of them.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        selectedState?.let { binding.zipField.setText(it) }
        // Cleared so a later restore does not write the same state into zipField again.
        selectedState = null
        selectedCountry?.let {
            binding.addressField.setText(it.name)
            setupFields()
        }
    }

    /**
     * Joins nameField, phoneField and zipField with ", ", for example "12 Main St , Springfield,
     * IL". It is the geocoding query, and also the key used to spot answers for outdated text.
     */
    private val addressText: String
        private get() {
            val sb = StringBuilder()
            sb.append(binding.nameField.getInputText()).append(", ")
            sb.append(binding.phoneField.getInputText()).append(", ")
            sb.append(binding.zipField.getInputText())
            return sb.toString()
        }

    override fun onStackReset() {}
    /**
     * Called through the listener that setupFields passes to attachValidation for each field.
     */
    override fun onValidationChanged(valid: Boolean) {
        // A typed address is geocoded on every change. Coordinates found for an earlier text are
        // dropped until the current text is found, and a late answer for an earlier text is ignored.
        geocodedAddress = null
        // The local copy is captured by the callback and compared with the getter's current value
        // when the answer arrives.
        val addressText = addressText
        LocationUtils.geocodeAddress(addressText, context) { address, type ->
            if (addressText == this.addressText) onGeocodeResult(address, type)
        }

        // update button text accordingly. Two separate states:
        // ask permission if not granted
        // save location otherwise
        updateLocationButton()
    }

    /**
     * Needs permission only when it is missing and no rationale is due for either location
     * permission. In that case the button invites turning location on and stays enabled; otherwise
     * it is a save button enabled only while the required fields are valid.
     */
    private fun updateLocationButton() {
        val needsPermission = LocationPermissions.isLocationPermissionMissing(context)
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        if (needsPermission) {
            binding.saveButton.setText(R.string.turn_on_location)
            binding.saveButton.setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_location_dark
                )
            )
            binding.saveButton.setEnabled(true)
        } else {
            binding.saveButton.setEnabled(areValid(requiredFields))
            binding.saveButton.setIcon(null)
            binding.saveButton.setText(R.string.common_save)
        }
    }

    /**
     * cityField and nameField are always required. A US country adds phoneField, zipField and
     * stateField. With no country, "" is checked, so the extra fields stay optional unless
     * LocationModel.isUsCountry accepts "". All six fields get validation, whatever is required.
     */
    private fun setupFields() {
        requiredFields.clear()
        requiredFields.add(binding.cityField)
        requiredFields.add(binding.nameField)
        if (LocationModel.isUsCountry(selectedCountry?.code ?: "")) {
            requiredFields.add(binding.phoneField)
            requiredFields.add(binding.zipField)
            requiredFields.add(binding.stateField)
        }
        attachValidation(binding.cityField, 0, requiredFields, this)
        attachValidation(binding.nameField, 0, requiredFields, this)
        attachValidation(binding.emailField, 0, requiredFields, this)
        attachValidation(binding.phoneField, 0, requiredFields, this)
        attachValidation(binding.zipField, 0, requiredFields, this)
        attachValidation(binding.stateField, 0, requiredFields, this)
        // For US locations zipField acts as a button: focus opens the state picker without a
        // cursor or keyboard. Elsewhere it is typed freely.
        binding.zipField.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val isUsLocation = LocationModel.isUsCountry(selectedCountry?.code ?: "")
            if (isUsLocation) {
                binding.zipField.setCursorVisible(false)
                if (hasFocus) {
                    val zipCode = binding.zipField.getInputText()
                    val fragment = CountryCodeSelectFragment.newInstance(zipCode, CountryCodeSelectFragment.ListType.STATE)
                    fragment.setListener { state -> selectedState = state.code }
                    hideKeyboard()
                    // Focus is cleared before the picker opens.
                    v.clearFocus()
                    removeFragment(fragment)
                }
            } else {
                binding.zipField.setCursorVisible(true)
            }
        }
    }

    /**
     * Uses the same callback as creation, so a successful update is stored and followed up the
     * same way.
     */
    private fun updateLocation(request: LocationModel) {
        val locationCallback = LocationResponseCallback()
        locationCallback.locationRequest = request
        showProgress(true, null)
        val requestPayload = LocationProfileRequest(request)
        LocationApi.updateLocationProfile(locationUri, requestPayload, locationCallback)
    }

    /**
     * Retrofit callback for both create and update. The body is Void, so everything needed comes
     * from the kept model and the response headers.
     */
    inner class LocationResponseCallback : Callback<Void?> {
        var locationRequest: LocationModel? = null

        override fun success(model: Void?, response: Response) {
            showProgress(false, null)
            // The resource URI comes from the Location header, matched without case. If it is
            // absent, locationUri keeps its earlier value.
            for (h in response.headers) {
                if ("location".equals(h.name, ignoreCase = true)) {
                    locationUri = h.value
                    break
                }
            }
            val locId = AppUtils.parseIdFromUri(locationUri)
            // check if we are destroyed in the meantime
            if (context == null) {
                return
            }
            LocationAlarms.setLocationEnabled(context, locId, true)
            locationRequest?.resourceUri = locationUri
            locationRequest?.id = locId
            val currentUser = UserSession.getUser()
            locationRequest?.locationOwner = currentUser?.resourceUri
            LocationDao.saveWithApp(locationRequest)
            // The local save and alarm setting above happen even when the fragment is hidden.
            // Sync, tracking and moving to the device screen happen only while visible.
            if (isVisible) {
                context?.let { AlarmSyncTask.startAlarmSync(it) }
                AnalyticsTracker.trackEvent(
                    OnboardingEvent.SaveAddress,
                    locationId = locId
                )

                val addDeviceFragment = AddADeviceFragment.newInstance(locationUri)
                addFragment(addDeviceFragment, 1)
            }
        }

        /**
         * Shows the message parsed from the error response. If parsing throws JSONException, it
         * shows the error's message, or its string form when there is no message.
         */
        override fun failure(error: RetrofitError) {
            showProgress(false, null)
            try {
                DialogFactory.showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofit(error))
            } catch (e: JSONException) {
                DialogFactory.showHeaderOnlyDialog(requireContext(), error.message ?: error.toString())
            }
        }
    }

    /**
     * Parses the country_codes raw resource, read with the English locale, into CountryCode
     * objects once and keeps them in countries. requireContext throws if the fragment is detached
     * on first use.
     */
    private val countryList: List<CountryCode>?
        private get() {
            if (countries != null) {
                return countries
            }
            val type: Class<Array<CountryCode>> = Array<CountryCode>::class.java
            countries =
                GsonHelper.fromJsonArray(type, AppUtils.readLocalizedRawResource(requireContext(), Locale.ENGLISH, R.raw.country_codes))
            return countries
        }

    /**
     * A null location means there is no last known fix, so progress ends with the form empty.
     * Otherwise the reverse geocode answers through onGeocodeResult.
     */
    override fun onSuccess(location: Location?) {
        if (location == null) {
            showProgress(false, "")
            return
        }
        LocationUtils.reverseGeocode(location, context, this)
    }

    /**
     * Receives both the reverse geocode of the device position and the geocoding of typed text.
     * Both set the coordinates, but only GEOCODE_TYPE_LAT_LNG rewrites the form, so typed text is
     * not overwritten.
     */
    override fun onGeocodeResult(address: Address, geocodeType: LocationUtils.GeocodeType) {
        geocodedAddress = address
        showProgress(false, getString(R.string.get_location_toast))
        if (geocodeType == LocationUtils.GeocodeType.GEOCODE_TYPE_LAT_LNG) {
            fillAddressFields(address)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?, firstLocation: Boolean): SetAddressFragment {
            val fragment = SetAddressFragment()
            val fragmentArgs = Bundle()
            if (args != null) {
                fragmentArgs.putAll(args)
            }

            fragmentArgs.putBoolean("firstLocation", firstLocation)
            fragment.arguments = fragmentArgs
            return fragment
        }
    }
}
