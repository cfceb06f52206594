/*
 * Runs the screen where the user types a six-digit security code, either to confirm turning
 * multi-factor sign-in on or to turn it off, chosen by the "mfa_enabled" argument. When the view
 * is created it observes the view model's update state, and a true value starts a 60-second
 * countdown that keeps the resend text disabled. Typing a sixth character sends the code to
 * confirmOtp or submitOtp, depending on the mode. A successful result shows the success layout
 * and, one second later, a Timer leaves the screen. The countdown is cancelled with the view, and
 * the Timer is cancelled when the fragment is destroyed.
 */
package `is`.torratia.canary.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.databinding.VerificationCodeBinding
import api.model.UserProfile
import api.model.UserSession
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SecurityFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.viewmodel.SecurityViewModel
import java.util.Timer
import java.util.TimerTask
import mfa.ApiResult
import retrofit.RetrofitError
import screens.SettingsScreen

@AndroidEntryPoint
class VerifyCodeFragment : Hilt_VerifyCodeFragment(), View.OnClickListener, TextWatcher {

    companion object {
        @JvmField
        val FACTORY = Factory()

        @JvmStatic
        fun newInstance(enabled: Boolean): VerifyCodeFragment = FACTORY.create(enabled)
    }

    /**
     * create writes only "mfa_enabled", so fragments built here leave "mfa_sign_in" unset, and
     * onCreate reads it as false.
     */
    class Factory internal constructor() {
        fun create(enabled: Boolean): VerifyCodeFragment {
            val frag = VerifyCodeFragment()
            val args = Bundle()
            args.putBoolean("mfa_enabled", enabled)
            frag.arguments = args
            return frag
        }
    }

    lateinit var user: String
    lateinit var password: String

    private lateinit var binding: VerificationCodeBinding
    private val viewModel: SecurityViewModel by viewModels()

    private var codeSent = false
    var mfaSignIn = false
    var mfaEnabled = false

    lateinit var customer: UserProfile

    /**
     * With 1000 ms ticks this gives about sixty on-screen updates before the resend text turns
     * active.
     */
    private val countdownDuration = 60000L
    /**
     * Also used as the delay between a successful verification and leaving the screen.
     */
    private val tickInterval = 1000L

    private var timer: Timer = Timer()

    private var countdown: CountDownTimer? = null

    // Leaves this screen shortly after the code was accepted.
    private fun scheduleNavigation() {
        // A cancelled java.util.Timer throws if asked to schedule again, so a new one replaces it
        // after any pending navigation is dropped.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so fragment work is posted to the UI
                // thread. If the fragment is no longer attached, activity is null and nothing
                // happens.
                activity?.runOnUiThread {
                    // Enable mode moves on to SecurityFragment. Disable mode returns to the
                    // previous back-stack entry.
                    if (mfaEnabled) {
                        host?.startStackFragment(SecurityFragment(), 1)
                    } else {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }, tickInterval)
    }

    private fun showError(error: String) {
        binding.resendLabel.visibility = View.VISIBLE
        binding.resendLabel.text = error
    }

    override fun getScreenName(): String = SettingsScreen.MFACodePage.screen()

    override fun afterTextChanged(editable: Editable?) {
        // This fires whenever the text reaches exactly six characters, so deleting one character
        // and retyping it submits the code again.
        if (editable?.length == 6) {
            hideKeyboard()
            verifyCode(editable.toString())
        }
    }

    override fun initViews() {
        Analytics.logEvent("mfa_setup", "mfa_setup_support")
        hideKeyboard()
        removeFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MFA_HELP))
    }

    override fun onClick(view: View?) {
        // Only the resend text (messageText, once its countdown ends) asks for a new code. Other
        // clicks are ignored.
        if (view === binding.messageText) {
            Analytics.logEvent("mfa_setup", "mfa_setup_resend")
            // The progress bar shows and the old error hides until the update-state observer
            // reports again.
            binding.progressBar.visibility = View.VISIBLE
            binding.resendLabel.visibility = View.INVISIBLE
            observeVerification()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean already returns false for a missing key. The fallback only covers a fragment
        // with no arguments bundle.
        mfaSignIn = arguments?.getBoolean("mfa_sign_in") ?: false
        mfaEnabled = arguments?.getBoolean("mfa_enabled") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerificationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDestroyView() {
        // The countdown callbacks write to binding, so they are stopped together with the view.
        countdown?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling here drops any navigation still waiting to run.
        timer.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
        host.refreshHeader()
        host.showHeader(this, true)
    }

    fun refreshHost() {
        host.refreshHeader()
        host.showHeader(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customer = UserSession.getUser()

        binding.messageText.setOnClickListener(this)
        binding.codeEntry.addTextChangedListener(this)
        binding.codeEntry.requestFocus()
        binding.codeEntry.setTextColor(Color.WHITE)
        // Formats the signed-in user's stored phone number with US rules for the title.
        binding.titleLabel.text = PhoneNumberUtils.formatNumber(customer.phone, "US")

        showKeyboard()
        observeVerification()
    }

    private fun showKeyboard() {
        binding.codeEntry.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.codeEntry, InputMethodManager.SHOW_FORCED)
    }

    private fun showSuccess() {
        binding.buttonContainer.visibility = View.GONE
        binding.codeContainer.visibility = View.VISIBLE
        binding.resendLabel.visibility = View.GONE
    }

    private fun verifyCode(code: String) {
        // In enable mode the code confirms the setup. Otherwise the code is submitted to turn the
        // feature off.
        if (mfaEnabled) {
            viewModel.confirmOtp(code).observe(viewLifecycleOwner) {
                handleSetupResult(it)
            }
        } else {
            viewModel.submitOtp(code).observe(this) {
                handleDisableResult(it)
            }
        }
    }

    private fun handleSetupResult(result: Any?) {
        // Only an ApiResult with isVerified counts as success. An unverified ApiResult or any
        // other non-error value leaves the screen unchanged and shows no message.
        if (result is ApiResult && result.isVerified) {
            Analytics.logEvent("mfa_setup", "mfa_setup_success")
            showSuccess()
            scheduleNavigation()
            return
        }
        if (result is RetrofitError) {
            Analytics.logEvent("mfa_setup", "mfa_setup_fail")
            showError(getString(R.string.please_check_security_code))
        }
    }

    private fun handleDisableResult(result: Any?) {
        // Only a Boolean true counts as success. A false result shows no message, because only a
        // RetrofitError reaches showError.
        if (result is Boolean && result) {
            Analytics.logEvent("mfa_setup", "mfa_disable_success")
            showSuccess()
            scheduleNavigation()
            return
        }
        if (result is RetrofitError) {
            Analytics.logEvent("mfa_setup", "mfa_disable_fail")
            showError(getString(R.string.please_check_security_code))
        }
    }

    private fun startCountdown() {

        countdown = object : CountDownTimer(countdownDuration, 1000L) {

            // Each tick keeps the resend text disabled and dimmed, so clicks cannot request a code
            // during the countdown.
            override fun onTick(millisUntilFinished: Long) {
                binding.messageText.isEnabled = false
                binding.messageText.setTextColor(ContextCompat.getColor(context!!, R.color.cerulean_50))

                // Integer division truncates, for example 59990 ms shows as "59".
                val secs = (millisUntilFinished / 1000).toString()
                val message = context?.getString(R.string.text_new_code_in) + " ${secs} " + context?.getString(R.string.seconds_text)
                binding.messageText.text = message
            }

            override fun onFinish() {
                // Re-enabling the text lets onClick start a resend.
                binding.messageText.isEnabled = true
                val message = context?.getString(R.string.text_send_new_code)
                binding.messageText.text = message
                binding.messageText.setTextColor(ContextCompat.getColor(context!!, R.color.aqua))
            }
        }.start()
    }

    fun observeVerification() {
        viewModel.getMfaUpdateState().observe(viewLifecycleOwner) {
            // A true value marks the code as sent and starts the resend countdown. A false value
            // hides the progress bar and shows the same error as a rejected code.
            if (it) {
                codeSent = true
                binding.progressBar.visibility = View.INVISIBLE
                startCountdown()
            } else {
                binding.progressBar.visibility = View.INVISIBLE
                showError(getString(R.string.please_check_security_code))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
