/*
 * Lets the user edit a stored location's address and send it to the server. onViewCreated loads
 * the location from LocationDao, fills the form and picks listeners. Country, and state for a US
 * location, are chosen on pushed CountryCodeSelectFragment lists. The save button either calls
 * saveLocation at once or posts a LocationEvent, which onAddressSaveRequested receives while the
 * fragment is started and routes through dialogs. A 400 reply comes back as warnings, a suggested
 * address or an error message, each shown in a dialog whose buttons call saveLocation again with
 * other flags; hasPendingSave, showingWarnings, isLocationOwner and warningsAcknowledged carry
 * state between these steps.
 */
package `is`.torratia.canary.fragments.settings.editlocation

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.LocationApi
import callbacks.ToggleCallbacks
import app.model.device.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import services.database.LocationDao
import app.databinding.EditFormBinding4 as EditFormBinding
import events.LocationEvent
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.ConfirmAddressProSetup
import `is`.torratia.canary.fragments.setup.AddADeviceFragment
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.util.AppUtils
import app.api.model.AddressData
import app.api.model.LocationModel
import bus.Subscribe
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import screens.OnboardingScreen
import screens.SettingsScreen
import java.util.Locale

@AndroidEntryPoint
class EditLocationFragment : Hilt_EditLocationFragment(), ToggleCallbacks {
	/**
	 * Inflated in onCreateView; its enabled flag holds the "is_location_set_up" argument and picks
	 * the screen name, the save-on-pause rule and where a successful save goes.
	 */
	private lateinit var binding: EditFormBinding
	private val viewModel: EditLocationViewModel by viewModels()
	/**
	 * Fields that validation results and showErrors apply to; setupFocusListeners rebuilds the
	 * list with name and email always, and city, state and zip only for a US country.
	 */
	private val inputFields = ArrayList<EditTextWithLabel>()
	/**
	 * Parsed once by getCountries and then reused.
	 */
	private var countries: List<CountryCode>? = null

	/**
	 * Loaded lazily by getOrCreateLocation; addressDataFromFields copies the form into it, and a
	 * successful save writes it back to LocationDao.
	 */
	private var locationModel: LocationModel? = null

	/**
	 * Its code and name become the country of each AddressData sent by saveLocation.
	 */
	private var selectedCountry : CountryCode? = null
	/**
	 * Set by the state list and written into stateField by onViewStateRestored once this form's
	 * view is back.
	 */
	private var selectedState: String? = null
	lateinit var cancelAddressChange: View.OnClickListener

	private var locationId = 0
	/**
	 * The observer in onViewCreated only ever sets this to true.
	 */
	private var warningsAcknowledged = false
	private var isLocationOwner = false
	/**
	 * Filled from a failed save's error body and shown by showEditAddressDialog.
	 */
	private var errorMessage = ""

	/**
	 * Last address suggested by the server; fillFromSuggestion copies it into the form.
	 */
	private var currentLocation: LocationModel? = null

	private lateinit var verifyAddress : View.OnClickListener

	private lateinit var cancel : View.OnClickListener

	private lateinit var okayNonLocationOwner : View.OnClickListener

	private lateinit var editAddress: View.OnClickListener

	private lateinit var continueWithWarning :  View.OnClickListener

	private lateinit var suggestion1Listener: View.OnClickListener
	private lateinit var useBtnListener: View.OnClickListener

	/**
	 * The save button is enabled only while validation passes; a failed check marks the fields in
	 * inputFields.
	 */
	private val validationListener = StackFragment.ValidationListener { validated: Boolean ->
		// For a pro-monitored location too: its save then goes through onAddressSaveRequested.
		if (validated) {

			host.hideKeyboard()
			resetLabels(inputFields)
			binding.saveButton.isEnabled = validated
		}
		else {
			binding.saveButton.isEnabled = validated
			showErrors(inputFields)
		}
	}

	/**
	 * Set by the Edit and Use buttons so the next LocationEvent saves with both suggestions and
	 * warnings ignored.
	 */
	private var hasPendingSave = false
	/**
	 * While true, each LocationEvent only shows the error dialog again; its Edit button clears it.
	 */
	private var showingWarnings = false

	/**
	 * OK saves the address unverified; No pops this screen.
	 */
	private fun showVerifyAddressDialog() {
		var displayText = getString(R.string.verify_address_from_non_owner)
		displayText = String.format(displayText, viewModel.getOwnerFirstName())
		val activity = requireContext()
		DialogFactory.showSimpleDialog(
			activity,
			okayNonLocationOwner, cancelAddressChange,
			displayText, "", getString(R.string.ok), getString(R.string.no)
		)
	}

	/**
	 * Yes saves with addressVerified set, which on success opens ConfirmAddressProSetup; Cancel
	 * asks to confirm dropping the change.
	 */
	private fun showVerifyCancelDialog() {
		val activity = requireContext()
		DialogFactory.showOptionsDialog(
			activity,
			verifyAddress, null,
			cancel, null,
			getString(R.string.save_address),
			getString(R.string.dismiss_alert_message),
			getString(R.string.yes),
			null,
			getString(R.string.cancel)
		)
	}

	private fun showConfirmAddressSetup() {

		// Called for its side effect: it copies the form into locationModel, so the serialized
		// model carries the edited address.
		addressDataFromFields()
		val locationString = GsonHelper.toJson(locationModel)

		val fragment: ConfirmAddressProSetup = ConfirmAddressProSetup.newInstance(locationString)
		fragment.attachConfirmationListener(this)
		fragment.show(parentFragmentManager, fragment.tag)
	}

	/**
	 * Edit arms the next save request; Continue saves again with warnings ignored. Nothing is
	 * shown once the fragment is detached.
	 */
	private fun showWarningDialog(warningsMessage: String)
	{
		val activity = context ?: return
		DialogFactory.showSimpleDialog(
			activity,
			editAddress,
			continueWithWarning,
			getString(R.string.warning), warningsMessage,
			getString(R.string.edit),
			getString(R.string.continue_lowercase)
		)
	}

	/**
	 * Builds a new AddressData from the form and mirrors each value into locationModel; country
	 * code and name are set only when a model is loaded, so with a null model they stay unset.
	 */
	private fun addressDataFromFields() : AddressData {
		val address = AddressData()
		address.name = binding.nameField.inputText
		locationModel?.name = binding.nameField.inputText

		address.address = binding.emailField.inputText
		locationModel?.address = binding.emailField.inputText

		address.address2 = binding.phoneField.inputText
		locationModel?.address2 = binding.phoneField.inputText

		address.city = binding.cityField.inputText
		locationModel?.city = binding.cityField.inputText

		address.state = binding.stateField.inputText
		locationModel?.state = binding.stateField.inputText

		if (locationModel != null) {
			address.countryCode = selectedCountry?.code
			address.country	= selectedCountry?.name
		}

		address.zip = binding.zipField.inputText
		locationModel?.zip = binding.zipField.inputText
		return address
	}

	// Loads the country list once and keeps it for later lookups
	private fun getCountries(): List<CountryCode>? {
		if (countries != null) { return countries }
		countries = GsonHelper.fromJsonArray(
			Array<CountryCode>::class.java, AppUtils.readLocalizedRawResource(requireContext(),
				Locale.ENGLISH, R.raw.country_codes))
		return countries
	}

	/**
	 * Matches regardless of case, so "us" finds "US"; a null or unknown code gives null. Throws if
	 * the country list could not be parsed.
	 */
	private fun findCountryByCode(code: String?): CountryCode? {
		return getCountries()!!
			.find { it.code.equals(code, ignoreCase = true) }
	}

	/**
	 * Reads the DAO only while no model is held; populateFields requires the location to exist
	 * there.
	 */
	private fun getOrCreateLocation(): LocationModel? {
		if (locationModel == null) {
			locationModel = LocationDao.findById(locationId)
		}
		return locationModel
	}

	private fun populateFields() {
		val location = getOrCreateLocation()

		binding.nameField.setText(location!!.name)
		binding.emailField.setText(location.address)
		binding.phoneField.setText(location.address2)
		binding.cityField.setText(location.city)
		binding.stateField.setText(location.state)
		binding.zipField.setText(location.zip)

		// Country names read without a locale, used only to show the location's country in the
		// country row.
		val array = GsonHelper.fromJsonArray(
			Array<CountryCode>::class.java,
			AppUtils.readRawResource(context, R.raw.country_codes)
		)

		selectedCountry = findCountryByCode(location.countryCode)

		for (code in array) {
			// Requires the stored location to have a country code.
			if (code.code.equals(location.countryCode!!, ignoreCase = true)) {
				binding.addressField.setText(code.name)
				break
			}
		}

		if (binding.addressField.inputText.isEmpty()) {
			binding.addressField.setText("United States")
		}

		// Opens the country list; the pick is applied in its listener.
		binding.addressField.setOnClickListener { it: View? ->
			val fragment = CountryCodeSelectFragment.newInstance(
				binding.addressField.inputText, CountryCodeSelectFragment.ListType.COUNTRY
			)
			fragment.setListener(CountryCodeSelectFragment.SelectionListener {
			countryCode: CountryCode ->
				val noOpListener = View.OnClickListener { onNoOpClick(it) }
				val newCountry = countryCode.code
			// An owner who picks a non-US country only sees an information dialog and nothing
			// changes; otherwise the model, the country row and selectedCountry all take the new
			// country.
			if (!LocationModel.isUsCountry(
					newCountry
				) && isLocationOwner
			) {
				DialogFactory.showOptionsDialog(requireContext(), noOpListener,
					null, null, null,
					getString(R.string.moving_countries),
					"",
					getString(R.string.ok),
					null)
			} else {
				location.countryCode = countryCode.code
				binding.addressField.setText(countryCode.name)
				selectedCountry = findCountryByCode(countryCode.code)
			}
		})

			host.pushFragment(fragment, false)
		}

		// Non-owners save straight away; owners go through onAddressSaveRequested.
		binding.saveButton.setOnClickListener {
			if (!isLocationOwner) {
				saveLocation(false, false, false)
			} else {
				// A pro-monitored location's address goes through onAddressSaveRequested's dialogs.
				EventBus.post(LocationEvent())
			}
		}

		setupFocusListeners()
	}

	/**
	 * Copies only the non-empty parts of the suggestion, leaving other fields as typed; the
	 * country row receives the country code.
	 */
	private fun fillFromSuggestion() {
		if (!currentLocation?.address.isNullOrEmpty())
			binding.emailField?.setText(currentLocation?.address)

		if (!currentLocation?.address2.isNullOrEmpty())
			binding.phoneField?.setText(currentLocation?.address2)
		if (!currentLocation?.city.isNullOrEmpty())
			binding.cityField?.setText(currentLocation?.city)

		if (!currentLocation?.state.isNullOrEmpty())
			binding.stateField?.setText(currentLocation?.state)
		if (!currentLocation?.countryCode.isNullOrEmpty())
			binding.addressField?.setText(currentLocation?.countryCode)
		if (!currentLocation?.zip.isNullOrEmpty())
			binding.zipField?.setText(currentLocation?.zip)

	}

	/**
	 * Builds the dialog text line by line, each part taken from the suggestion or, when empty
	 * there, from the loaded model; e.g. an empty suggested city with model city "Springfield"
	 * shows Springfield. The last line joins state and zip.
	 */
	private fun showSuggestion(suggestion: LocationModel?)
	{
		currentLocation = suggestion

		val suggestion1Builder: StringBuilder = StringBuilder()
		suggestion1Builder.append((if (!suggestion?.address.isNullOrEmpty()) suggestion?.address
		else locationModel?.address)).append(" \n")
		suggestion1Builder.append((if (!suggestion?.address2.isNullOrEmpty()) suggestion?.address2
		else locationModel?.address2)).append(" \n")
		suggestion1Builder.append((if (!suggestion?.city.isNullOrEmpty()) suggestion?.city
		else locationModel?.city)).append(" \n")
		suggestion1Builder.append((if (!suggestion?.state.isNullOrEmpty()) ""+suggestion?.state+" ,"
		else ""+locationModel?.state+",")
		+ (if (!suggestion?.zip.isNullOrEmpty()) ""+suggestion?.zip+" "
		else " "+locationModel?.zip))

		val location = locationModel
		val activity = context
		// No dialog is shown when no model is loaded, nor once the screen has left.
		if (location != null && activity != null) {
			DialogFactory.showAddressSuggestionDialog(activity, suggestion1Listener,
				useBtnListener, location, suggestion1Builder.toString())
		}
	}

	private fun onNoOpClick(v: View?) {
		// Intentionally left blank
	}

	/**
	 * Creates the button listeners the dialogs use; it runs in onViewCreated, before any save can
	 * open a dialog.
	 */
	private fun initListeners() {
		// Saves with the address marked verified.
		verifyAddress = View.OnClickListener { view -> saveLocation(false, false, true) }

		val okayGotIt = View.OnClickListener {
			saveLocation(false, false, false)
		}

		// Asks to confirm dropping the change: OK saves unverified, No pops the screen.
		cancel = View.OnClickListener {
			val activity = requireContext()
			DialogFactory.showOptionsDialog(
				activity,
				okayGotIt,
				cancelAddressChange,
				null,
				null,
				getString(R.string.cancel_address_change),
				"",
				getString(R.string.ok),
				getString(R.string.no)
			)
		}

		okayNonLocationOwner = View.OnClickListener {
			saveLocation(false, false, false)
		}

		cancelAddressChange = View.OnClickListener { v: View? ->
			host.hideKeyboard()
			activity?.supportFragmentManager?.popBackStack()
		}

		// Saves nothing; it arms the next save request and ends the error-dialog loop.
		editAddress = View.OnClickListener { view ->
			hasPendingSave = true
			showingWarnings = false
		}

		// Saves with warnings ignored, marked verified only for an owner.
		continueWithWarning = View.OnClickListener {
			saveLocation(false, true, isLocationOwner)
		}

		suggestion1Listener = View.OnClickListener {
			fillFromSuggestion()
		}

		// Accepts the address as entered: saves with suggestions ignored.
		useBtnListener = View.OnClickListener {
			hasPendingSave = true
			saveLocation(true, false, isLocationOwner)
		}
	}

	override fun onEnabled() {
		activity?.supportFragmentManager?.popBackStack()
	}
	override fun onDisabled() {
	}

	/**
	 * For a US location the state field acts as a picker: its cursor is hidden and gaining focus
	 * opens the state list instead of the keyboard. Other locations type the state freely.
	 */
	private fun onStateFocusChanged(view: View, hasFocus: Boolean) {
		val isUs = locationModel != null && locationModel!!.isUnitedStates
		if (isUs) {
			binding.stateField.setCursorVisible(false)
			if (!hasFocus) {
				return
			}
			val stateFragment = CountryCodeSelectFragment.newInstance(
				binding.stateField.inputText,
				CountryCodeSelectFragment.ListType.STATE
			)
			stateFragment.setListener(
				CountryCodeSelectFragment.SelectionListener { countryCode: CountryCode ->
					onStateSelected(countryCode)
				}
			)
			hideKeyboard()
			view.clearFocus()
			host.pushFragment(stateFragment, false)
		} else {
			binding.stateField.setCursorVisible(true)
		}
	}

	/**
	 * The form's view is gone while the list shows, so the code is kept for onViewStateRestored.
	 */
	private fun onStateSelected(state: CountryCode) {
		selectedState = state.code
		AppUtils.readLocalizedRawResource(
			requireContext(),
			Locale.ENGLISH,
			R.raw.country_codes
		)
	}


	private fun setupFocusListeners() {
		inputFields.clear()
		inputFields.add(binding.nameField)
		inputFields.add(binding.emailField)

		// With no country selected the empty string is tested.
		if (LocationModel.isUsCountry(selectedCountry?.code ?: "")) {
			inputFields.add(binding.cityField)
			inputFields.add(binding.stateField)
			inputFields.add(binding.zipField)
		}

		// All six fields report to the listener, but only those in inputFields are marked.
		attachValidation(binding.nameField, 0, inputFields, validationListener)
		attachValidation(binding.emailField, 0, inputFields, validationListener)
		attachValidation(binding.phoneField, 0, inputFields, validationListener)
		attachValidation(binding.cityField, 0, inputFields, validationListener)
		attachValidation(binding.stateField, 0, inputFields, validationListener)
		attachValidation(binding.zipField, 0, inputFields, validationListener)
		binding.stateField.editText.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
			onStateFocusChanged(v, hasFocus)
		}
	}

	private fun showEditAddressDialog() {
		val activity = context ?: return
		DialogFactory.showSimpleDialog(
			activity,
			editAddress,
			null,
			null,
			getString(R.string.warning),
			errorMessage,
			getString(R.string.edit)
		)
	}

	/**
	 * Onboarding name when the form is part of location set-up, settings name otherwise.
	 */
	override fun getScreenName(): String {
		return if (binding.getEnabled()) OnboardingScreen.EditLocation.screen() else SettingsScreen.AddressSettings.screen()
	}

	override fun initViews() {
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = EditFormBinding.inflateView(inflater)
		return binding.root
	}

	override fun onPause() {
		super.onPause()
		// Leaving the settings form saves a non-owner's edits; owners and the set-up flow never
		// save on pause.
		if (!isLocationOwner) {
			if (!binding.getEnabled()) {
				saveLocation(false, false, false)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		host.setHeaderTitle(R.string.address_settings)
		host.setStatusBarColor(0)

	}

	/**
	 * Registered only while started, so LocationEvents are handled only then.
	 */
	public override fun onStart() {
		super.onStart()
		EventBus.register(this)
	}

	/**
	 * Unregisters before super.onStop, matching the registration in onStart.
	 */
	public override fun onStop() {
		EventBus.unregister(this)
		super.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// locationId must be set before populateFields, since getOrCreateLocation reads it.
		locationId = requireArguments().getInt("location_id")
		viewModel.locationId.value = locationId
		binding.setEnabled(requireArguments().getBoolean("is_location_set_up"))
		// edit_form's labels name what the address set-up puts in each field; this screen fills
		// the fields otherwise (see populateFields), so its labels say so.
		binding.nameField.label.setText(R.string.location_name_hint)
		binding.emailField.label.setText(R.string.location_address_hint_label)
		binding.phoneField.label.setText(R.string.location_address_two_hint)
		binding.cityField.label.setText(R.string.location_city_hint)
		binding.stateField.label.setText(R.string.location_state_hint)
		binding.zipField.label.setText(R.string.location_postal_code_hint)

		// The country row shows the location's country (populateFields), which a pick on the
		// country list changes while this form's view is gone: its old words are not restored.
		binding.addressField.isSaveEnabled = false
		// Fills the form and sets up the country, save and focus listeners; initListeners follows,
		// creating the dialog button listeners.
		populateFields()
		initListeners()

		// These observers only ever set the flags to true, never back to false.
		viewModel.canSubmit.observe(viewLifecycleOwner) {
			if (it) isLocationOwner = it
		}
		viewModel.ownerIsCurrentCustomer.observe(viewLifecycleOwner) {
			if (it) warningsAcknowledged = it
		}
	}

	/** The state picked while the state list replaced this form goes into stateField. */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		selectedState?.let { binding.stateField.setText(it) }
		selectedState = null
	}

	/**
	 * Checked in order: error dialog pending, then armed save, then an owner who has not
	 * acknowledged, then any owner. E.g. an owner with no pending save and no acknowledgement sees
	 * the verify dialog; a non-owner matches no branch.
	 */
	@Subscribe
	fun onAddressSaveRequested(event: LocationEvent?) {

		if(showingWarnings)
		{
			showEditAddressDialog()
		}
		else if (hasPendingSave) {
			saveLocation(
				true,
				true,
				isLocationOwner
			)
		} else if (isLocationOwner && !warningsAcknowledged) {
			showVerifyAddressDialog()
			host.hideKeyboard()
		} else if (isLocationOwner) {
			showVerifyCancelDialog()
		}

	}

	/**
	 * The three flags travel with the address: addressVerified also decides the success path, the
	 * other two tell the server to skip suggestions or warnings.
	 */
	private fun saveLocation(ignoreSuggestions: Boolean, ignoreWarnings: Boolean, addressVerified: Boolean) {
		val address = addressDataFromFields()
		address.isAddressVerified = addressVerified
		address.isIgnoreAddressSuggestions = ignoreSuggestions
		address.isIgnoreAddressWarnings = ignoreWarnings

		LocationApi.patchLocationSettings(
			locationId, address, object : Callback<Void?> {
				override fun success(aVoid: Void?, response: Response) {
					val applicationContext = context
					if (applicationContext != null) {
						// The local copy is written only while the fragment still has a context.
						LocationDao.save(applicationContext, locationModel)
					}
					showProgress(false, null)
					Analytics.trackEvent(
						"address_update",
						"location",
						0,
						null,
						locationModel!!.id,
						null,
						null
					)
					host.hideKeyboard()

					// A verified save opens the pro set-up confirmation; otherwise the set-up flow
					// moves to adding a device, and the settings form closes itself only while
					// resumed.
					if(addressVerified)
					{
						showConfirmAddressSetup()
					}
					else
					{
						if (binding.getEnabled()) {
							val addDeviceFragment = AddADeviceFragment.newInstance(locationModel?.resourceUri)
							addFragment(addDeviceFragment, 1)
						} else if (isResumed) {
							// The save on leaving (onPause) must not pop the screen below.
							activity?.supportFragmentManager?.popBackStack()
						}
					}

				}

				// Only a 400 reply is handled: warnings come first, then a suggested address, then
				// a plain error message; any other failure only hides progress.
				override fun failure(error: RetrofitError) {
					showProgress(false, null)
					if (error.response != null && error.response.status == 400) {
						val warnings = AppUtils.getWarningsFromRetrofit(getActivity(), error)
						val location = AppUtils.getSuggestionFromRetrofit(getActivity(), error)
						if(!warnings.isNullOrEmpty())
						{
							showWarningDialog(warnings)
						}
						else if(location != null)
						{
							showSuggestion(location)
						}
						else
						{
							errorMessage = AppUtils.getErrorMessageFromRetrofit(error)
							// With an empty message no dialog opens and showingWarnings stays as
							// it was.
							if (errorMessage.isNotEmpty()) {
								showingWarnings = true
								showEditAddressDialog()
								showErrors(inputFields)
							}
						}
					}
				}
			}
		)
	}

	companion object {
		/**
		 * The argument keys here are the ones onViewCreated reads.
		 */
		fun newInstance(locationId: Int, isLocationSetUp: Boolean): EditLocationFragment {
			val args = Bundle()
			args.putInt("location_id", locationId)
			args.putBoolean("is_location_set_up", isLocationSetUp)
			val fragment = EditLocationFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
