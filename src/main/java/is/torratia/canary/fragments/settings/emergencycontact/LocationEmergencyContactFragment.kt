/*
 * Edits three emergency phone numbers for one location and saves them whenever the fragment stops.
 * The location id comes from the arguments bundle built by newInstance and is pushed into the view
 * model. The view model's emsContact, fireContact and policeContact fill the first, second and
 * third fields, and saveNumbers writes the fields back in the same order. The submit button opens
 * a confirmation dialog, and confirming calls deleteLocation and then re-sends the location id.
 */
package `is`.torratia.canary.fragments.settings.emergencycontact

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CanaryFragment
import app.databinding.ThreeFieldFormBinding
import app.dialogs.DialogFactory
import app.validation.CanaryTextWatcher

@AndroidEntryPoint
class LocationEmergencyContactFragment : Hilt_LocationEmergencyContactFragment() {

    /**
     * Stays 0 until onViewCreated reads it, and is kept so that onConfirmRemove can re-send it.
     */
    private var locationId = 0
    private lateinit var binding: ThreeFieldFormBinding

    private val viewModel: LocationEmergencyContactViewModel by viewModels()

    override fun initViews() {}

    override fun getScreenName(): String {
        return "location_emergency_numbers_settings"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThreeFieldFormBinding.inflateLayout(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderMode(0)
        host.setHeaderTitle(R.string.settings_location_numbers)
    }

    // Writes the edited numbers back to each contact as user-provided and saves them.
    private fun saveNumbers() {
        // Separators are stripped before saving, so an entry such as 555-123 4567 is stored as
        // 5551234567.
        val thirdNumber = PhoneNumberUtils.stripSeparators(binding.thirdField.inputText)
        val secondNumber = PhoneNumberUtils.stripSeparators(binding.secondField.inputText)
        val firstNumber = PhoneNumberUtils.stripSeparators(binding.firstField.inputText)
        // A contact whose LiveData has no value yet is skipped, so stopping before loading saves
        // nothing for it. apply changes the held contact object in place before it is handed to
        // saveContact.
        viewModel.emsContact.value?.apply {
            phoneNumber = firstNumber
            provider = "user"
            viewModel.saveContact(this)
        }
        viewModel.fireContact.value?.apply {
            phoneNumber = secondNumber
            provider = "user"
            viewModel.saveContact(this)
        }
        viewModel.policeContact.value?.apply {
            phoneNumber = thirdNumber
            provider = "user"
            viewModel.saveContact(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop commits whatever is in the fields when the screen is left or the
        // app goes to the background.
        saveNumbers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments bundle, and a missing key gives
        // 0.
        locationId = requireArguments().getInt("location_id")

        // This starts the contact lookups, and the observers below then fill the fields. A null
        // contact passes a null number to setText.
        viewModel.locationId.value = locationId

        viewModel.emsContact.observe(viewLifecycleOwner) {
            binding.firstField.setText(it?.phoneNumber)
        }
        viewModel.policeContact.observe(viewLifecycleOwner) {
            binding.thirdField.setText(it?.phoneNumber)
        }
        viewModel.fireContact.observe(viewLifecycleOwner) {
            binding.secondField.setText(it?.phoneNumber)
        }

        binding.thirdField.editText.addTextChangedListener(CanaryTextWatcher(3))
        binding.firstField.editText.addTextChangedListener(CanaryTextWatcher(3))
        binding.secondField.editText.addTextChangedListener(CanaryTextWatcher(3))

        binding.submitButton.setOnClickListener {
            showConfirmDialog(it)
        }
    }

    private fun showConfirmDialog(it: View) {
        val activity = requireActivity()
        // The first option runs onConfirmRemove, and listener2 is null, so the second option has
        // no action of its own here.
        DialogFactory.showSimpleDialog(
            activity,
            { onConfirmRemove(it) },
            listener2 = null,
            footer = getString(R.string.location_edit_ec_remove),
            title = getString(R.string.location_edit_ec_remove_info),
            option1 = getString(R.string.location_edit_ec_remove_description),
            option2 = getString(R.string.default_cancel)
        )
    }

    private fun onConfirmRemove(it: View) {
        showProgress(true, getString(R.string.update_account_complete))
        // Each confirm adds another observer, tied to the view lifecycle, on the returned
        // LiveData. When it emits, the progress indicator is hidden and the same id is set again,
        // which makes each switchMap lambda in the view model run once more.
        viewModel.deleteLocation().observe(viewLifecycleOwner) {
            showProgress(false, getString(R.string.update_account_complete))
            viewModel.locationId.value = locationId
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(locationId: Int): LocationEmergencyContactFragment {
            val args = Bundle()
            // The key must match the one onViewCreated reads back.
            args.putInt("location_id", locationId)
            val fragment = LocationEmergencyContactFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
