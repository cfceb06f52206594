/*
 * Shows an onboarding form for checking the address of a stored location, prefilled from
 * LocationDao by the "location_id" argument, and sends the edited fields to the server through
 * LocationApi.patchLocationSettings. The submit button and dialog buttons call saveLocation with
 * different flags. Its callback then picks the next step: on success it saves locally and shows
 * ConfirmAddressProSetup or goes to the emergency contact step; a 400 reply may bring warnings, a
 * suggested address or an error message, each shown in a dialog. The cached location,
 * selectedCountry, the required fields list and the addressEdited, addressRejected and loaded
 * flags are shared across these paths.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.api.LocationApi
import callbacks.ToggleCallbacks
import app.model.device.CountryCode
import services.database.LocationDao
import app.databinding.SwitchFormBinding3
import events.BackEvent
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import app.dialogs.ProgressHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.util.AppUtils
import app.api.model.AddressData
import app.api.model.LocationModel
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.util.Locale
import bus.Subscribe

// The location form's fields as SwitchFormBinding3 names them, in the order of their ids
// (location_address, location_address2, location_city, location_country, location_name,
// location_state, location_zip).
private val SwitchFormBinding3.locationAddress get() = nameField
private val SwitchFormBinding3.locationAddress2 get() = emailField
private val SwitchFormBinding3.locationCity get() = phoneField
private val SwitchFormBinding3.locationCountry get() = addressField
private val SwitchFormBinding3.locationName get() = cityField
private val SwitchFormBinding3.locationState get() = zipField
private val SwitchFormBinding3.locationZip get() = countryField
private val SwitchFormBinding3.progressBar get() = includedRow
private val EditTextWithLabel.text: String get() = inputText

class VerifyLocationDetails : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {

    /**
     * Set from the "location_id" argument in onViewCreated; getInt gives 0 if the key is absent.
     * The same id drives the DAO lookup, the PATCH request and the next step.
     */
    var locationId: Int = 0

    /**
     * Filled once by loadLocation. saveLocation copies the form text into it before the request is
     * sent, so the object holds the edited values even when the save fails.
     */
    private var location: LocationModel? = null

    /**
     * The only source of the country sent in saveLocation; it stays null when the stored code
     * matches no entry, and then no country is sent.
     */
    private var selectedCountry: CountryCode? = null

    lateinit var binding: SwitchFormBinding3

    /**
     * Becomes true when the confirmation dialog calls onDisabled; after that, a successful save
     * skips the dialog and goes straight to onEnabled.
     */
    private var loaded: Boolean = false

    lateinit var suggestion1Listener: View.OnClickListener

    lateinit var useBtnListener: View.OnClickListener

    /**
     * Kept so applySuggestion can copy the last server suggestion into the form once the user
     * accepts it.
     */
    private var suggestion: LocationModel? = null

    lateinit var editAddress: View.OnClickListener

    lateinit var continueWithWarning: View.OnClickListener

    /**
     * Set by the edit button of the error and warning dialogs; the next submit then saves with
     * both ignore flags on.
     */
    private var addressEdited: Boolean = false

    /**
     * Set when a 400 reply carries only an error message; while true, submit reopens the error
     * dialog instead of saving.
     */
    private var addressRejected: Boolean = false

    private var countries: List<CountryCode>? = null

    /**
     * Required fields, rebuilt by updateRequiredFields and also passed to showErrors and
     * resetLabels.
     */
    private val fields = arrayListOf<EditTextWithLabel>()

    /**
     * Message from the last rejected save, shown by showEditAddress; empty until such a failure.
     */
    private var errorMessage = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwitchFormBinding3.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.refreshHeader()
        host.pushFragment(this, true)
        host.setHeaderTitle(R.string.start_now_headline)
    }

    /**
     * Parses the English country list on the first call and returns the cached list after that.
     */
    private fun loadCountries(): List<CountryCode>? {
        countries?.let { return it }
        countries = GsonHelper.fromJsonArray(Array<CountryCode>::class.java, AppUtils.readLocalizedRawResource(requireContext(), Locale.ENGLISH, R.raw.country_codes))
        return countries
    }

    /**
     * Matches ignoring case, so "us" finds an entry with code "US"; a null code or no match gives
     * null. The !! throws if the list could not be parsed.
     */
    private fun findCountryByCode(code: String?): CountryCode? {
        loadCountries()!!.forEach {
            if (it.code.equals(code, ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    override fun initViews() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onStart() {
        super.onStart()
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    /**
     * Rejected address: only the error dialog reopens. Edited address: save ignoring suggestions
     * and warnings. Otherwise nothing is ignored, so the server can still answer with suggestions
     * or warnings.
     */
    override fun onClick(v: View) {
        if (v.id == binding.submitButton.id) {
            host.hideKeyboard()
            Analytics.logEvent("pm_on_boarding", "pm_location_details_next")
            when {
                addressRejected -> showEditAddress()

                addressEdited -> {
                    saveLocation(true, true, true)
                    showProgress(true, null)
                }

                else -> {
                    saveLocation(false, false, true)
                    showProgress(true, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")

        populateFields()
        binding.setEnabled(true)
        binding.submitButton.setOnClickListener(this)

        // These listeners are wired to dialog buttons and must be assigned here, before any save,
        // because the dialog methods read these lateinit fields.
        suggestion1Listener = View.OnClickListener { v -> applySuggestion(v) }

        useBtnListener = View.OnClickListener { v -> onContinueClick(v) }

        editAddress = View.OnClickListener { v -> onEditAddressClick(v) }

        continueWithWarning = View.OnClickListener { v -> onUseAddressClick(v) }

        ProgressHelper.animateProgressBarToScreenFraction(1, requireActivity(), binding.progressBar.progressBar)
    }

    private fun showSuggestion(suggestion: LocationModel?) {
        this.suggestion = suggestion
        val suggestionString = StringBuilder()
        // Each line uses the suggestion's value when it is not empty and otherwise the stored
        // value. For example, a suggestion with only zip "12345" shows the stored address, city
        // and state followed by "12345 ".
        suggestionString.append((if (!suggestion?.address.isNullOrEmpty()) suggestion!!.address else this.location?.address) + " \n")
        suggestionString.append((if (!suggestion?.address2.isNullOrEmpty()) suggestion!!.address2 else this.location?.address2) + " \n")
        suggestionString.append((if (!suggestion?.city.isNullOrEmpty()) suggestion!!.city else this.location?.city) + " \n")
        suggestionString.append((if (!suggestion?.state.isNullOrEmpty()) suggestion!!.state + " ," else this.location?.state + ","))
        suggestionString.append(if (!suggestion?.zip.isNullOrEmpty()) (suggestion!!.zip + " ") else " " + this.location?.zip)

        // No dialog appears when no location was loaded.
        location?.let {
            DialogFactory.showAddressSuggestionDialog(requireContext(), suggestion1Listener, useBtnListener, it, suggestionString.toString())
        }
    }

    /**
     * Only the non-empty parts overwrite the form. The country field gets the raw countryCode, not
     * a country name, and selectedCountry is left unchanged.
     */
    private fun applySuggestion(v: View) {
        if (!suggestion?.address.isNullOrEmpty()) {
            binding.locationAddress.setText(suggestion!!.address)
        }
        if (!suggestion?.address2.isNullOrEmpty()) {
            binding.locationAddress2.setText(suggestion!!.address2)
        }
        if (!suggestion?.city.isNullOrEmpty()) {
            binding.locationCity.setText(suggestion!!.city)
        }
        if (!suggestion?.state.isNullOrEmpty()) {
            binding.locationState.setText(suggestion!!.state)
        }

        if (!suggestion?.countryCode.isNullOrEmpty()) {
            binding.locationCountry.setText(suggestion!!.countryCode)
        }
        if (!suggestion?.zip.isNullOrEmpty()) {
            binding.locationZip.setText(suggestion!!.zip)
        }
    }

    /**
     * Accepting the suggestion saves again with suggestions ignored but warnings still checked.
     */
    private fun onContinueClick(v: View) {
        saveLocation(true, false, true)
    }

    /**
     * Only changes flags; nothing is sent until the next submit.
     */
    private fun onEditAddressClick(v: View) {
        addressEdited = true
        addressRejected = false
    }

    /**
     * Continuing despite the warning saves with warnings ignored but suggestions still checked.
     */
    private fun onUseAddressClick(v: View) {
        saveLocation(false, true, true)
    }

    private val enabledListener = StackFragment.ValidationListener { onEnabledChanged(it) }

    /**
     * A null result is not cached, so the DAO is queried again on the next call.
     */
    private fun loadLocation(): LocationModel? {
        if (location == null) {
            location = LocationDao.findById(locationId)
        }
        return location

    }

    private fun populateFields() {
        val location = loadLocation()
        binding.locationName.setText(location?.name)
        binding.locationAddress.setText(location?.address)
        binding.locationAddress2.setText(location?.address2)
        binding.locationCity.setText(location?.city)
        binding.locationState.setText(location?.state)
        binding.locationZip.setText(location?.zip)

        // A second, non-localized list used only to turn the stored code into the name shown in
        // the field.
        val countries = GsonHelper.fromJsonArray(Array<CountryCode>::class.java, AppUtils.readRawResource(context, R.raw.country_codes))

        selectedCountry = findCountryByCode(location?.countryCode)

        for (c in countries) {
            if (c.code.equals(location?.countryCode, ignoreCase = true)) {
                binding.locationCountry.setText(c.name)
                break
            }
        }

        // With no matching code the field shows "United States", but selectedCountry stays null,
        // so saveLocation sends no country.
        if (binding.locationCountry.text.isEmpty()) {
            binding.locationCountry.setText("United States")
        }

        // A choice from the picker updates the location's code, the displayed name and
        // selectedCountry together.
        binding.locationCountry.setOnClickListener { v ->

            val picker = CountryCodeSelectFragment.newInstance(binding.locationCountry.text, CountryCodeSelectFragment.ListType.COUNTRY)
            picker.setListener(CountryCodeSelectFragment.SelectionListener { country ->
                location?.countryCode = country.code
                binding.locationCountry.setText(country.name)
                selectedCountry = findCountryByCode(country.code)
            })
            removeFragment(picker)
        }

        // Runs after the location is loaded, because the choice of required fields depends on
        // location.isUnitedStates.
        updateRequiredFields()
    }

    /**
     * The three flags go straight into AddressData. Each text field is copied both into the
     * request and into the cached location, which LocationDao stores only after a successful
     * reply.
     */
    private fun saveLocation(ignoreSuggestions: Boolean, ignoreWarnings: Boolean, addressValidated: Boolean) {

        val data = AddressData()
        data.isAddressVerified = addressValidated
        data.isIgnoreAddressSuggestions = ignoreSuggestions
        data.isIgnoreAddressWarnings = ignoreWarnings
        data.name = binding.locationName.text

        location?.name = binding.locationName.text

        data.address = binding.locationAddress.text
        location?.address = binding.locationAddress.text
        data.address2 = binding.locationAddress2.text
        location?.address2 = binding.locationAddress2.text
        data.city = binding.locationCity.text
        location?.city = binding.locationCity.text
        data.state = binding.locationState.text
        location?.state = binding.locationState.text

        // Country fields are only filled when a location is loaded and selectedCountry is set.
        location?.let {
            val loc = selectedCountry ?: return@let
            data.countryCode = loc.code
            data.country = loc.name

        }
        data.zip = binding.locationZip.text
        location?.zip = binding.locationZip.text

        // Hides labelView before the reply arrives; no path in this form shows it again.
        setSaveVisible(false)

        // A local class so it can reach the fragment's state and also serve as the ToggleCallbacks
        // for the confirmation dialog.
        class SaveLocationCallback : Callback<Void>, ToggleCallbacks {
            override fun success(aVoid: Void?, response: Response) {
                LocationDao.saveWithApp(location)
                showProgress(false, null)
                host.hideKeyboard()

                val loc = GsonHelper.toJson(this@VerifyLocationDetails.location)
                // The first successful save shows the confirmation dialog, which answers through
                // onEnabled or onDisabled below.
                if (!loaded) {
                    ConfirmAddressProSetup.newInstance(loc).apply {
                        attachConfirmationListener(this@SaveLocationCallback)
                        show(this@VerifyLocationDetails.parentFragmentManager, tag)
                    }
                } else {
                    onEnabled()
                }
            }

            override fun failure(error: RetrofitError) {
                showProgress(false, null)
                // Only status 400 is handled; any other failure just hides the progress. The order
                // of checks is warnings first, then a suggestion, then a plain error message.
                if (error.response?.status == 400) {
                    val warningMessage = AppUtils.getWarningsFromRetrofit(activity, error)
                    val suggestion = AppUtils.getSuggestionFromRetrofit(activity, error)
                    if (!warningMessage.isNullOrEmpty()) {
                        showWarningDialog(warningMessage)
                    } else if (suggestion != null) {
                        showSuggestion(suggestion)
                    } else {
                        val errorMessageWarning = AppUtils.getErrorMessageFromRetrofit(error)
                        errorMessage = errorMessageWarning
                        if (errorMessage.isNotEmpty()) {
                            // Keeps submit reopening the error dialog until its edit button clears
                            // the flag.
                            addressRejected = true
                            showEditAddress()
                            host.popFragment()
                            showErrors(fields)
                        }
                    }
                }
            }


            // Confirmation accepted: starts the emergency contact step for the same locationId.
            override fun onEnabled() {
                host.startStackFragment(VerifyPrimaryEmergencyContact.newInstance(locationId), 1)
            }

            // Confirmation declined: sets loaded, so the next successful save calls onEnabled
            // directly.
            override fun onDisabled() {
                host.hideKeyboard()
                loaded = true
            }
        }

        val callback = SaveLocationCallback()

        LocationApi.patchLocationSettings(locationId, data, callback)
    }

    /**
     * Name and address are always required; city, state and zip only for US locations. Address2 is
     * validated too but is never in the required list.
     */
    private fun updateRequiredFields() {
        fields.clear()
        fields.add(binding.locationName)
        fields.add(binding.locationAddress)

        if (location?.isUnitedStates == true) {
            fields.add(binding.locationCity)
            fields.add(binding.locationState)
            fields.add(binding.locationZip)
        }

        attachValidation(binding.locationName, 0, fields, enabledListener)
        attachValidation(binding.locationAddress, 0, fields, enabledListener)
        attachValidation(binding.locationAddress2, 0, fields, enabledListener)
        attachValidation(binding.locationCity, 0, fields, enabledListener)
        attachValidation(binding.locationState, 0, fields, enabledListener)
        attachValidation(binding.locationZip, 0, fields, enabledListener)

        // For US locations, focusing the state field opens a state picker instead of the keyboard;
        // clearing the focus lets the next tap reopen it.
        binding.locationState.getEditText().onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (location != null && location!!.isUnitedStates) {
                binding.locationState.setCursorVisible(false)
                if (hasFocus) {
                    val picker = CountryCodeSelectFragment.newInstance(binding.locationState.text, CountryCodeSelectFragment.ListType.STATE)
                    picker.setListener(CountryCodeSelectFragment.SelectionListener { state -> onStateSelected(state) })
                    host.hideKeyboard()
                    v.clearFocus()
                    removeFragment(picker)
                }
            } else {
                binding.locationState.setCursorVisible(true)
            }
        }
    }

    private fun onStateSelected(state: CountryCode) {
        // Stores the state's code, not its name.
        binding.locationState.setText(state.code)
        AppUtils.readLocalizedRawResource(requireContext(), Locale.ENGLISH, R.raw.country_codes)
    }

    override fun onValidationChanged(valid: Boolean) {
        binding.submitButton.isEnabled = valid
    }


    private fun showEditAddress() {
        DialogFactory.showOptionsDialog(requireContext(), editAddress, null, null, null,
                getString(R.string.error), errorMessage, getString(R.string.ok), "")
    }

    private fun setSaveVisible(visible: Boolean) {
        binding.labelView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showWarningDialog(warningMessage: String?) {
        DialogFactory.showSimpleDialog(requireContext(), editAddress, continueWithWarning, getString(R.string.error), warningMessage, getString(R.string.ok), getString(R.string.edit))
    }

    /**
     * Called by enabledListener when validation changes: the submit button follows the result, and
     * error labels are shown or reset on the required fields.
     */
    private fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            binding.submitButton.isEnabled = true
            resetLabels(fields)
        } else {
            binding.submitButton.isEnabled = false
            showErrors(fields)
        }
    }

    override fun getScreenName(): String {
        return "pm_location_details"
    }

    @Subscribe
    fun onBackPressedEvent(ignored: BackEvent) {
        Analytics.logEvent("pm_on_boarding", "pm_location_details_back")
    }

    companion object {

        /**
         * factory to create a new instance of the VerifyLocationDetails fragment using the provided parameters.
         */
        fun newInstance(locationId: Int): VerifyLocationDetails {
            val fragment = VerifyLocationDetails()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }
}
