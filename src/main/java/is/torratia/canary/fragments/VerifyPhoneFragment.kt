package `is`.torratia.canary.fragments

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ConstraintButtonBaseBinding as ListItemBinding
import api.model.UserProfile
import api.model.UserSession
import screens.SettingsScreen
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.ProfileFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.viewmodel.SecurityViewModel
import mfa.ApiResult
import retrofit.RetrofitError

/**
 * <p>
 * Display the current users phone number with buttons allowing them to verify that its correct or
 * otherwise navigate them to somewhere else to update it.
 * </p>
 */
@AndroidEntryPoint
class VerifyPhoneFragment : Hilt_VerifyPhoneFragment(), View.OnClickListener {
    
    private val viewModel: SecurityViewModel by viewModels()
    
    private lateinit var binding: ListItemBinding

    lateinit var customer: UserProfile

    override fun getScreenName(): String =
        SettingsScreen.MFAPhoneValidationPage.screen()

    override fun initViews() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        removeFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // the button on binding.firstButton
            binding.firstButton.id ->
                when {
                    // The first button's label doubles as its state: "validate" sends a code, and
                    // after resetFieldState() switches it to "years_finished" the same button
                    // opens the profile form instead.
                    binding.firstButton.text == getString(R.string.validate) -> {
                        Analytics.logEvent("mfa_setup", "mfa_phone_good")
                        sendVerificationCode()
                    }
                    binding.firstButton.text == getString(R.string.years_finished) -> {
                        Analytics.logEvent("mfa_setup", "mfa_setup_success")
                        addFragment(ProfileFragment(), 1)
                    }
                }
            // the button on binding.secondButton
            binding.secondButton.id -> {
                // nope, all wrong, navigate to the profile form.
                Analytics.logEvent("mfa_setup", "mfa_update_phone")
                addFragment(ProfileFragment(), 1)
            }
        }
    }

    /**
     * Update the phone with request authorization for verification.
     */
    private fun sendVerificationCode() {
        // The phone sent is the one loaded by the last updatePhoneDisplay(), which runs on every
        // resume.
        viewModel.requestAuth(ApiResult.MfaType.TYPE_SMS.value(), customer.phone).observe(this) { response ->
            if (response.isSuccess) {
                // The code was sent, move on to entering it.
                addFragment(VerifyCodeFragment.newInstance(true), 1)
            } else {
                // Bad phone number and such, let's try and understand why.
                response.exceptionOrNull()?.let { it as? RetrofitError }?.let { retrofitError ->
                    if (retrofitError.response?.status == 400) {
                        showErrorText(getString(R.string.number_is_invalid))

                        // let's also reset the button indicators so the user knows what is up.
                        resetFieldState()
                        // Leaves this response's handling after the error is shown.
                        return@observe
                    }
                }
                showErrorText(response.exceptionOrNull()?.localizedMessage ?: response.exceptionOrNull().toString())
            }
        }
    }

    /**
     * Change the button state so its clear we need to update the current profile.
     */
    private fun resetFieldState() {
        with(binding) {
            firstButton.text = getString(R.string.years_finished)
            // INVISIBLE keeps the button's space in the layout, so the first button does not move.
            secondButton.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        updatePhoneDisplay()
        fragmentNavigator.clearPendingNavigation()
        fragmentNavigator.setNavigationVisible(true)
    }

    /**
     * Reload the current customer and show their phone number, or an error when there is none.
     */
    private fun updatePhoneDisplay() {
        // Re-read on every resume so a number edited in ProfileFragment shows when the user comes
        // back here.
        customer = UserSession.getUser()

        // Null and empty both count as no number and switch the first button to open the profile
        // form.
        if (customer.phone.isNullOrEmpty()) {
            showErrorText(getString(R.string.no_valid_number_found))
            binding.firstLabel.text = PhoneNumberUtils.formatNumber(getString(R.string.need_phone), "US")
            resetFieldState()
        } else {
            binding.firstLabel.text = PhoneNumberUtils.formatNumber(customer.phone, "US")
            binding.firstButton.text = getString(R.string.validate)
            binding.secondButton.visibility = View.VISIBLE
            binding.thirdLabel.visibility = View.GONE
        }
    }

    private fun showErrorText(error: String) {
        // The label is hidden again by updatePhoneDisplay() once a number is present.
        binding.thirdLabel.visibility = View.VISIBLE
        binding.thirdLabel.text = error
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListItemBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the button actions.
        with(binding) {
            firstButton.setOnClickListener(this@VerifyPhoneFragment)
            secondButton.setOnClickListener(this@VerifyPhoneFragment)
        }

        // Loaded before the label below reads fullName; updatePhoneDisplay() reloads the same
        // value.
        customer = UserSession.getUser()

        // Finally, format and set the view properties too...
        binding.secondLabel.text = "${customer.fullName}'s Mobile:"
        updatePhoneDisplay()

        Analytics.logEvent("mfa_setup", "mfa_phone_validation_page")
    }

    fun openSecuritySettings() {
        fragmentNavigator.clearPendingNavigation()
        fragmentNavigator.popFragment()
    }
}
