/*
 * Verifies the user's phone during pro monitoring onboarding: when the view is created it requests
 * a code, then runs a 60-second countdown before the resend control works again. Six typed
 * characters submit the code through verifyOtp, and a success marks the session user as
 * phone-verified and navigates after a one-second delay. Both requests return a LiveData whose
 * value's type carries the outcome, Boolean for success and RetrofitError for failure. The
 * countdown and the navigation timer are fields shared across methods, and onDetach cancels both
 * so no late callback reaches a detached fragment.
 */
package `is`.torratia.canary.fragments.promonitoring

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
import androidx.lifecycle.ViewModelProvider
import api.model.UserProfile
import api.model.UserSession
import app.analytics.Analytics
import app.cards.MonitoringViewModel
import app.databinding.VerificationCodeBinding3
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import kotlin.properties.Delegates
import retrofit.RetrofitError
import java.util.Timer
import java.util.TimerTask
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment

class VerifyCodeProSetup : SettingsFragment(), View.OnClickListener, TextWatcher {
    /**
     * Copied from the session user in onViewCreated and sent with both the code request and the
     * verification.
     */
    private var customerId: Int = 0
    lateinit var customer: UserProfile
    private lateinit var binding: VerificationCodeBinding3
    lateinit var proSetupViewModel: MonitoringViewModel
    private var isVerified: Boolean = false
    var smsPending = false

    private var countDownTimer: CountDownTimer? = null
    /**
     * Sixty 1000 ms ticks; tickIntervalMillis also serves as the one-second delay before
     * navigation.
     */
    private val timeoutMillis: Long = 60000
    private val tickIntervalMillis: Long = 1000

    /**
     * Swapped for a new instance in scheduleNavigation, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private var timer: Timer = Timer()
    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it.
     */
    var locationId: Int by Delegates.notNull()

    /**
     * Submits only when the length is exactly 6. A seventh character does not trigger it, but
     * deleting back down to six submits again, which is how a rejected code is retried.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.length == 6) {
            hideKeyboard()
            verifyCode(customerId, editable.toString())
        }
    }

    override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

    override fun initViews() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    /**
     * messageView is the resend control; onTick disables it, so taps get through before a
     * countdown starts or after it ends.
     */
    override fun onClick(view: View) {
        if (view.id == binding.messageView.id) {
            binding.progressBar.visibility = View.VISIBLE
            binding.resendView.visibility = View.INVISIBLE

            requestVerifyCode()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = VerificationCodeBinding3.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * The countdown callbacks call requireContext and the navigation task uses the host, so both
     * are stopped when the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()

        countDownTimer?.cancel()
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard()
    }

    /**
     * Runs every time the fragment comes back to the foreground, so the keyboard and header are
     * restored after a pause.
     */
    override fun onResume() {
        super.onResume()

        showKeyboard()
        setupToolbar()
        host.setHeaderTitle(R.string.phone_verification)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val currentCustomer = UserSession.getUser()

        customer = currentCustomer
        customerId = customer.userId

        locationId = requireArguments().getInt("location_id")

        val viewModelFactory = ViewModelFactories.proSetupViewModelFactory(requireContext(), locationId)

        proSetupViewModel = ViewModelProvider(this, viewModelFactory).get(MonitoringViewModel::class.java)

        binding.messageView.setOnClickListener(this)

        binding.codeEntry.addTextChangedListener(this)
        binding.codeEntry.requestFocus()
        binding.codeEntry.setTextColor(Color.WHITE)

        // Formats the number by US rules, whatever the user's region.
        binding.titleView.text = PhoneNumberUtils.formatNumber(customer.phone, "US")

        showKeyboard()
        // A code is requested every time the view is created, including when it is recreated.
        requestVerifyCode()
    }

    fun setupToolbar() {
        host.refreshHeader()
        host.pushFragment(this, true)
    }

    /**
     * A Boolean result hides the spinner and starts the countdown; a RetrofitError hides it and
     * shows the error text. Any other result leaves the spinner showing.
     */
    fun requestVerifyCode() {
        proSetupViewModel.sendDeviceRequest(customerId).observe(viewLifecycleOwner, { result ->
            if (result is Boolean) {
                isVerified = true

                binding.progressBar.visibility = View.INVISIBLE

                startCountdown()
            } else if (result is RetrofitError) {
                binding.progressBar.visibility = View.INVISIBLE

                val message = getString(R.string.please_check_security_code)

                showError(message)
            }
        })
    }

    private fun showError(message: String) {
        binding.resendView.visibility = View.VISIBLE
        binding.resendView.text = message
    }

    /**
     * A Boolean result stops the countdown before success is shown, sets phoneVerified on the
     * session user and schedules navigation. A RetrofitError shows the error and leaves the entry
     * editable for another try.
     */
    private fun verifyCode(customerId: Int, code: String) {
        proSetupViewModel.verifyOtp(customerId, code).observe(this, { result ->
            if (result is Boolean) {
                countDownTimer?.cancel()

                Analytics.logEvent("pm_on_boarding", "pm_phone_success")

                showSuccess()

                UserSession.getUser().phoneVerified = true

                scheduleNavigation()
            } else if (result is RetrofitError) {
                Analytics.logEvent("pm_on_boarding", "pm_phone_error")

                val error = getString(R.string.please_check_security_code)

                showError(error)
            }
        })
    }

    /**
     * Replaces the buttons with the code container and clears any error text shown earlier.
     */
    private fun showSuccess() {
        binding.buttonContainer.visibility = View.GONE
        binding.codeContainer.visibility = View.VISIBLE

        binding.resendView.visibility = View.GONE

        Analytics.trackScreen("pm_phone_success")
    }

    /**
     * Each tick keeps the resend control disabled and gray; onFinish enables it again in blue as
     * "resend code".
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(timeoutMillis, tickIntervalMillis) {
            override fun onFinish() {
                binding.messageView.isEnabled = true
                binding.messageView.text = getString(R.string.resend_code)
                binding.messageView.setTextColor(ContextCompat.getColor(requireContext(), R.color.google_blue))
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.messageView.isEnabled = false
                binding.messageView.setTextColor(ContextCompat.getColor(requireContext(), R.color.off_white))
                // Integer division truncates, so 59400 ms left shows as 59 seconds.
                binding.messageView.text = getString(R.string.resend_code_in) + " " + millisUntilFinished / 1000 + " " + getString(R.string.seconds)
            }
        }

        countDownTimer?.start()
    }

    private fun showKeyboard() {
        binding.codeEntry.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.codeEntry, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Cancels any navigation already pending, then runs once after tickIntervalMillis (1000 ms) on
     * the Timer's background thread.
     */
    private fun scheduleNavigation() {
        timer.cancel()
        timer = Timer()

        timer.schedule(object : TimerTask() {
            override fun run() {
                // Returns without navigating if the fragment has already left its activity.
                val activity = activity ?: return

                // Fragment and host calls must run on the main thread, not on the Timer thread.
                activity.runOnUiThread {
                    // A location id of 0, which is also what a missing argument gives, means plain
                    // back navigation; any other id goes on to the secondary contact step.
                    if (locationId == 0) {
                        activity.onBackPressed()
                    } else {
                        // The code screen leaves the stack, so Back from the next step does not
                        // make it again (a new code request and a second verification).
                        host?.popFragment()
                        host?.startStackFragment(SecondaryContactProSetupFragment.newInstance(locationId), 1)
                    }
                }
            }
        }, tickIntervalMillis)
    }

    override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

    override fun getScreenName(): String? {
        return "pm_phone_verification"
    }

    companion object Factory {
        /**
         * Stores locationId under "location_id", the key onViewCreated reads.
         */
        fun getInstance(locationId: Int): VerifyCodeProSetup {
            val verificationCode = VerifyCodeProSetup()
            val args = Bundle()

            args.putInt("location_id", locationId)

            verificationCode.arguments = args

            return verificationCode
        }
    }
}
