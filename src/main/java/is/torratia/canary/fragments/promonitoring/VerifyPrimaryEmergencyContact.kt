/*
 * Shows the signed-in user's name and phone number as the primary emergency contact in a
 * monitoring setup step. When the user submits, it saves the edited number and then moves on to
 * code verification. onViewCreated reads the location id from the arguments that newInstance sets,
 * loads the session user and builds the view model for that location. It then fills the fields and
 * registers the submit listener and the validator. The valid flag comes from the initial display
 * and from later validation callbacks, and a Boolean result from the update pushes
 * VerifyCodeProSetup.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.cards.MonitoringViewModel
import app.databinding.EditLabelBinding3
import app.dialogs.ProgressHelper
import app.dialogs.ViewModelFactories
import api.model.UserProfile as Customer
import api.model.UserSession
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import bus.Subscribe
import events.BackEvent
import app.databinding.ProgressBarBinding

// The contact form's step bar (EditLabelBinding3 names it switchRow).
private val EditLabelBinding3.progressBar: ProgressBarBinding get() = switchRow

class VerifyPrimaryEmergencyContact : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {
    private lateinit var binding: EditLabelBinding3
    /**
     * Read from the "location_id" argument in onViewCreated and 0 until then; it keys the view
     * model factory and the verification screen.
     */
    var locationId = 0
    lateinit var customer: Customer
    lateinit var proSetupViewModel: MonitoringViewModel
    /**
     * True when the shown number may be submitted; updatePhoneNumberDisplay and
     * onValidationChanged set it, and startPhoneVerification checks it.
     */
    private var valid = false
    /**
     * Blocks repeat submits from the moment an update is sent until its result arrives.
     */
    private var verificationPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditLabelBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        host.resetHeader()
        host.attachHeaderListener(this, true)
        host.setHeaderButtonVisible(true)
        host.setHeaderTitle(R.string.primary_emergency_contact)
    }

    override fun initViews() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        locationId = requireArguments().getInt("location_id")
        customer = UserSession.getUser()
        // Cleared on each view creation, since an observer tied to an earlier view lifecycle can
        // no longer reset it.
        verificationPending = false
        proSetupViewModel = ViewModelProvider(
            this,
            ViewModelFactories.proSetupViewModelFactory(requireContext(), locationId)
        )[MonitoringViewModel::class.java]

        updatePhoneNumberDisplay()
        binding.submitButton.setOnClickListener(this)
        ProgressHelper.animateProgressBarToScreenFraction(2, requireActivity(), binding.progressBar.progressBar)
        setupInputListener()
    }

    private fun updatePhoneNumberDisplay() {
        val hasPhoneNumber = customer.phone.isNullOrEmpty().not()

        if (hasPhoneNumber) {
            // The name goes into the view bound as emailField, and the phone number goes into
            // passwordField below.
            binding.emailField.setText(customer.getFullName())
            valid = true

            val phoneNumberWithoutSymbol = customer.phone

            // add the +1 when not exist for US customer
            val formattedNumber = if (customer.countryIdentifier == "US") {
                when {
                    phoneNumberWithoutSymbol.substring(0, 2) == "+1" -> phoneNumberWithoutSymbol
                    phoneNumberWithoutSymbol.substring(0, 1) == "1" -> "+$phoneNumberWithoutSymbol"
                    else -> "+1 $phoneNumberWithoutSymbol"
                }
            } else {
                phoneNumberWithoutSymbol
            }
            // Only US numbers are formatted with US rules; others are shown as stored.
            binding.passwordField.setText(
                if (customer.countryIdentifier == "US") {
                    // If formatNumber returns null, the field shows the unformatted string.
                    PhoneNumberUtils.formatNumber(formattedNumber, "US") ?: formattedNumber
                } else {
                    formattedNumber
                }
            )
        } else {
            val description = getString(R.string.no_valid_number_found)
            showError(description)
            // With no stored number, the hint text is shown formatted as a US number, and valid
            // stays false until the validator reports otherwise.
            binding.passwordField.setText(
                PhoneNumberUtils.formatNumber(getString(R.string.primary_contact_phone_hint), "US")
            )
            valid = false
        }
    }

    private fun showError(description: String) {
        // Errors are not displayed here.
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.submitButton.id -> {
                Analytics.trackEvent("pm_on_boarding", "pm_phone_verify")
                startPhoneVerification()
            }
        }
    }

    private fun startPhoneVerification() {
        // While invalid or while an update is pending, a tap does nothing beyond the analytics event
        // already sent.
        if (valid && !verificationPending) {
            verificationPending = true
            // Overwrites the session customer's phone with whatever text the field holds, and that
            // object is then sent as the update.
            customer.phone = this.binding.passwordField.getInputText()

            proSetupViewModel.updateCustomer(customer).observe(viewLifecycleOwner) { response ->
                verificationPending = false
                // The pending flag is cleared before the result is handled, so a failed update
                // allows another tap.
                handleVerificationResult(response)
            }
        }
    }

    private fun handleVerificationResult(response: Any?) {
        when (response) {
            is Boolean -> {
                // On a Boolean result the cached session is cleared, an edit event is tracked, and
                // the code verification screen is pushed.
                UserSession.clear()
                Analytics.trackEvent("pm_on_boarding", "pm_phone_edit")
                navigateToVerifyCode()
            }
            is Error -> {
                // An Error result without a message is ignored.
                response.message?.let { errorMessage ->
                    showError(errorMessage)
                }
            }
        }
    }

    private fun navigateToVerifyCode() {
        val verifyCodeFragment = VerifyCodeProSetup.getInstance(locationId)
        addFragment(verifyCodeFragment, 1)
    }

    @Subscribe
    fun onBackEvent(event: BackEvent) {
        // Only records an analytics event; it changes no state and does not navigate.
        Analytics.trackEvent("pm_on_boarding", "pm_phone_back")
    }

    override fun onValidationChanged(isValid: Boolean) {
        if (isValid) {
            valid = true
            // A change to valid here decides whether the next submit tap sends an update.
            resetAllLabels()
        } else {
            valid = false
            showAllErrors()
        }
    }

    private fun setupInputListener() {
        // Registers passwordField with the base class validator, which reports back through
        // onValidationChanged on this fragment.
        addValidatedLabel(binding.passwordField, 3, this)
    }

    companion object Factory {
        fun newInstance(locationId: Int): VerifyPrimaryEmergencyContact {
            return VerifyPrimaryEmergencyContact().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }

    fun refreshHeader() {
        // Repeats the header reset and listener attach from onResume, but leaves the title and
        // button visibility unchanged.
        host.resetHeader()
        host.attachHeaderListener(this, true)
    }

    override fun getScreenName() = "pm_primary_emergency_contact"

}
