/*
 * Runs the Wi-Fi credentials step after a Bluetooth link to the device. The user enters a
 * password, and also a network name when none was passed in. The credentials are sent over BLE,
 * and event-bus responses decide what follows. A successful network response during onboarding
 * first requests a token connection and waits for a ConnectEvent; otherwise it goes straight to a
 * short connecting dialog, after which the flow finishes the activity, opens the naming step, or,
 * in troubleshooting, waits 30 seconds and then observes whether the device is online. All inputs
 * come from the fragment arguments, and onViewCreated must set the dialog handlers and view model
 * before these paths run.
 */
package `is`.torratia.canary.fragments.setup

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.api.models.Device
import app.cards.DeviceDetailViewModel
import app.databinding.SwitchFormBinding5
import app.dialogs.DialogFactory
import app.dialogs.GsonHelper
import app.dialogs.AppLog
import app.dialogs.ViewModelFactories
import analytics.events.OnboardingEvent
import screens.OnboardingScreen
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.troubleshooting.StepThreeFragment
import `is`.torratia.canary.ui.MainActivity
import java.util.Timer
import java.util.TimerTask
import bus.Subscribe
import errors.ApiError
import bluetooth.ConnectEvent
import bluetooth.WifiResponse
import ble.BleManager

class GetWifiPasswordAfterBluetoothFragment : BTLEBaseFragment(), View.OnClickListener {
    /**
     * Network name sent with the password; it comes from the arguments and, when those give none,
     * is replaced on every edit of the name field.
     */
    private var ssid: String? = null
    private var dialog: AlertDialog? = null
    /**
     * Last successful network response, stored when a success arrives and cleared on each submit;
     * while it holds a success, BLE failure events are ignored.
     */
    private var pendingResponse: WifiResponse? = null

    private lateinit var binding: SwitchFormBinding5
    /**
     * Dialog button handlers, assigned at the end of onViewCreated; onDeviceStateChanged reads
     * them, so it must not run before that.
     */
    private lateinit var nextStep: View.OnClickListener
    private lateinit var tryAgain: View.OnClickListener
    private lateinit var backOnline: View.OnClickListener
    private lateinit var deviceViewModel: DeviceDetailViewModel
    /**
     * Read from the key_isTroubleShooting argument and false when absent; together with
     * isOnboarding() it picks the branch in handleWifiResult.
     */
    private var isTroubleShooting = false

    /**
     * The online check waits 30000 ms, that is 30 seconds, with ticks every 1000 ms that do
     * nothing.
     */
    private val timeoutMillis = 30000L
    /**
     * Held so onDetach can cancel it; each startCountdown replaces it.
     */
    private var timer: CountDownTimer? = null

    private fun observeDevice() {
        // Hides the progress shown by startCountdown before the lookup starts; without a
        // device_uri argument nothing is observed and no dialog appears.
        showProgress(false, "")
        requireArguments().getString("device_uri")?.let { uri ->
            deviceViewModel.getDeviceByUri(uri).observe(this) {
                onDeviceStateChanged(it)
            }
        }
    }

    /**
     * A success with an online device offers the route back home; a success with an offline or
     * null device offers step three or a plain dismiss; a failure shows an error dialog with no
     * handlers.
     */
    private fun onDeviceStateChanged(result: Result<Device>) {
        when {
            result.isSuccess -> {
                val device = result.getOrNull()
                // A null device is treated the same as an offline one.
                if (device?.online == true) {
                    // wifi update success
                    Analytics.logEvent("device_offline", "step_two_success")
                    DialogFactory.showSimpleDialog(
                            requireContext(),
                            backOnline,
                            null,
                            getString(R.string.troubleshoot_success_online_title),
                            "",
                            getString(R.string.try_again),
                            null
                    )
                } else {
                    // device is still offline
                    Analytics.logEvent("device_offline", "step_two_failure")
                    DialogFactory.showSimpleDialog(
                            requireContext(),
                            nextStep,
                            tryAgain,
                            getString(R.string.troubleshoot_failure_title),
                            "",
                            getString(R.string.troubleshoot_failure_normal_button),
                            getString(R.string.network_troubleshooting)
                    )
                }
            }
            result.isFailure -> {
                Analytics.logEvent("device_offline", "step_two_failure")
                // display error message
                DialogFactory.showSimpleDialog(
                        requireContext(),
                        null,
                        null,
                        getString(R.string.wifi_error),
                        "",
                        getString(R.string.try_again_button),
                        null
                )
            }
        }
    }

    /**
     * Waits before checking again whether the device is online
     */
    private fun startCountdown() {
        showProgress(true, getString(R.string.checking_wifi))
        timer = object : CountDownTimer(timeoutMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // no op
            }

            // Only the finish matters: the device is looked up once the full wait has passed.
            override fun onFinish() {
                observeDevice()
            }
        }.also {
            it.start()
        }
    }

    private fun handleWifiResult() {
        when {
            // Outside onboarding the result is logged through Analytics; during onboarding a
            // Snowplow event carrying the session label is sent instead.
            !isOnboarding() -> {
                Analytics.trackResult(false, "success", null)
            }
            else -> {
                SnowplowTracker.trackEvent(
                        OnboardingEvent.WifiConnected,
                        "wifi_connected",
                        property = sessionLabel
                )
            }
        }

        // Closes the connecting dialog from showConnectingDialog so it does not stay over the next
        // screen or a finished activity.
        dialog?.dismiss()

        // Outside both onboarding and troubleshooting the activity ends; in troubleshooting the
        // online check starts; during onboarding the naming step is added with the same arguments,
        // whatever isTroubleShooting holds.
        when {
            !isOnboarding() && !isTroubleShooting -> {
                // finish the activity
                activity?.finish()
            }
            !isOnboarding() && isTroubleShooting -> {
                // start checking if device is online
                startCountdown()
            }
            else -> {
                // proceed to next step
                addFragment(DeviceNamingSetupFragment.newInstance(arguments), 1)
            }
        }
    }

    private val onNextStepClick = View.OnClickListener {
        // navigate to step three of troubleshooting
        Analytics.logEvent("device_offline", "step_two_next")
        // If device_uuid is missing, navigateTo receives null instead of a fragment; a missing
        // location_id reads as 0 through Bundle.getInt.
        val deviceUuid = requireArguments().getString("device_uuid")
        val locationId = requireArguments().getInt("location_id")
        host.navigateTo(deviceUuid?.let { uuid ->
            StepThreeFragment.newInstance(locationId, uuid)
        })
    }

    private val onNoOpClick = View.OnClickListener {
        // do nothing, dialog will be dismissed
    }

    private val onBackToHomeClick = View.OnClickListener {
        requireContext().let { context ->
            Intent(context, MainActivity::class.java).apply {
                // CLEAR_TOP removes the activities above an existing MainActivity in the task
                // instead of stacking another one on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this@GetWifiPasswordAfterBluetoothFragment.startActivity(this)
            }
        }
    }

    private fun showConnectingDialog() {
        // Resets the BLE manager, then swaps the progress indicator for a message dialog kept in
        // dialog so handleWifiResult can dismiss it.
        BleManager.reset()
        showProgress(false, null)
        dialog = DialogFactory.showMessageDialog(requireContext(), getString(R.string.connecting_to_canary))
        dialog?.show()
        // short delay before handling the result
        val delayTimer = Timer()
        // TimerTask runs on a background thread, so after 500 ms the result is handed to the UI
        // thread; if the fragment has no activity by then, nothing runs.
        delayTimer.schedule(object : TimerTask() {
            override fun run() {
                // Cancels the one-shot timer so its thread ends after this single run.
                delayTimer.cancel()
                activity?.runOnUiThread { handleWifiResult() }
            }
        }, 500)
    }

    private fun showEmptyPasswordWarning() {
        // Inform the user that not entering a password is not recommended
        DialogFactory.showSimpleDialog(requireContext(), View.OnClickListener { onEmptyPasswordRetry(it) }, null,
                getString(R.string.continue_without_password), getString(R.string.pin_not_recommended),
                getString(R.string.continue_button_text), getString(R.string.enter_a_password))
    }

    /**
     * Reached from the warning dialog's continue button; the view is not used, and the credentials
     * go out with an empty password.
     */
    private fun onEmptyPasswordRetry(v: View) {
        submitPassword("")
    }

    private fun submitPassword(password: String) {
        updateProgress(true, getString(R.string.configure_network), false)
        // Clearing the stored response turns BLE failure handling back on for this attempt until a
        // new success arrives.
        pendingResponse = null
        BleManager.getClient().submitCredentials(ssid, password, isOnboarding())
    }

    @Subscribe
    fun onConnectEvent(response: ConnectEvent) {
        // In the onboarding path this follows connectWithToken from onNetworkResponse, so the
        // connecting dialog appears only after the token connection.
        showConnectingDialog()
    }

    override fun getScreenName() = OnboardingScreen.WifiPassword.screen()

    /**
     * Network response via Bluetooth
     *
     * @param response WifiResponse
     */
    @Subscribe
    fun onNetworkResponse(response: WifiResponse) {
        // Logs the whole response as JSON under the class name.
        AppLog.logInfo(GetWifiPasswordAfterBluetoothFragment::class.java.simpleName, GsonHelper.toJson(response))
        if (response.isSuccess) {
            // post pone to connect event
            pendingResponse = response
            if (!isOnboarding()) {
                showConnectingDialog()
            } else {
                // For device naming during onboarding
                BleManager.getClient().connectWithToken(arguments?.getString("activation_token"), false)
            }
        } else {
            // The progress is hidden and the response's error message is shown with one retry
            // button, leaving the form in place for another submit.
            showProgress(false, null)
            SnowplowTracker.trackScreen(OnboardingScreen.WifiError)
            DialogFactory.showSimpleDialog(requireContext(), null, null, getString(R.string.wifi_not_configured),
                    response.errorMessage, getString(R.string.try_again), null)
        }
    }

    @Subscribe
    override fun onBleFailureEvent(error: ApiError) {
        // ignore failure event if we expect to receive a network response
        if (pendingResponse?.isSuccess == true) {
            return
        }
        super.onBleFailureEvent(error)
    }


    override fun openHelp() {
        removeFragment(GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_INTERNET))
    }

    override fun onClick(view: View) {
        when {
            // The form's submit button (the binding's submitButton; its layout id is not submit_button).
            view.id == R.id.submit_button || view === binding.submitButton -> {
                val wifiPassword = binding.phoneField.inputText
                // A null or empty password goes through the warning dialog first; any other text
                // is sent at once.
                if (wifiPassword.isNullOrEmpty()) {
                    showEmptyPasswordWarning()
                } else {
                    submitPassword(wifiPassword)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwitchFormBinding5.inflateView(inflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops a pending countdown so onFinish cannot start observing the device after detach.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, any navigation the host queued is dropped and this fragment is marked
        // active.
        host.clearPendingNavigation()
        host.setFragmentActive(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().let { args ->
            ssid = args.getString("ssid")
        }

        // With no ssid argument, the name field is shown and each edit copies its text into ssid;
        // with one, the field is hidden and the title puts the ssid into the format string.
        val title: String = if (TextUtils.isEmpty(ssid)) {
            // display form on empty ssid
            binding.emailField.visibility = View.VISIBLE
            binding.emailField.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // no op
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // no op
                }

                override fun afterTextChanged(s: Editable) {
                    ssid = s.toString()
                    // toggle submit button
                    binding.submitButton.isEnabled = !TextUtils.isEmpty(ssid)

                }
            })

            getString(R.string.enter_wifi_name_and_password)
        } else {
            binding.emailField.visibility = View.GONE
            String.format(getString(R.string.enter_password), ssid)
        }

        // toggle submit button
        binding.submitButton.isEnabled = !TextUtils.isEmpty(ssid)

        binding.hintText.text = title

        attachKeyboardOnClick(binding.phoneField, binding.phoneField.editText)
        binding.containerLayout.setOnClickListener(PasswordVisibilityToggle(binding.toggle, binding.phoneField.editText))
        binding.submitButton.setOnClickListener(this)

        // Only the button label differs between onboarding and troubleshooting; the click handling
        // is the same.
        if (isOnboarding()) {
            binding.submitButton.setText(R.string.next_button_text)
        } else {
            // troubleshooting
            binding.submitButton.setText(R.string.try_again)
        }

        // These must be set before startCountdown can lead to onDeviceStateChanged.
        nextStep = onNextStepClick
        tryAgain = onNoOpClick
        backOnline = onBackToHomeClick

        // The view model is scoped to this fragment, so repeated countdowns reuse the same
        // instance.
        deviceViewModel = ViewModelFactories.createFactory(requireContext()).let { factory ->
            ViewModelProvider(this, factory).get(DeviceDetailViewModel::class.java)
        }

        // Read last, after the views are set up; it is only consulted later, when a result is
        // handled.
        isTroubleShooting = arguments?.getBoolean("key_isTroubleShooting") ?: false
    }

    companion object {

        @JvmStatic
        fun newInstance(ssid: String?, args: Bundle): GetWifiPasswordAfterBluetoothFragment {
            // Writes the ssid into the caller's own bundle and uses that bundle as the arguments,
            // so keys the caller set, such as device_uri, device_uuid, location_id,
            // activation_token and key_isTroubleShooting, are read from it later.
            args.putString("ssid", ssid)
            val fragment = GetWifiPasswordAfterBluetoothFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
