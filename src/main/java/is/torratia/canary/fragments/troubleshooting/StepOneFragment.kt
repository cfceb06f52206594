/*
 * Watches for an offline device to come back online during a one-minute window, while showing the
 * remaining seconds as two animated digits. onResume starts the BLE connection and a
 * CountDownTimer; every one-second tick asks DeviceDetailViewModel for a fresh device status. An
 * online result at any point cancels the scanner and timer and offers a return to MainActivity.
 * Offline or failed results are ignored until onFinish sets timedOut. After that, the last check
 * shows either the not-online dialog, which can lead to StepTwoReconnectToWifiFragment, or an API
 * error dialog. onPause cancels the timer, so each resume restarts the full minute.
 */
package `is`.torratia.canary.fragments.troubleshooting

import app.analytics.Analytics
import app.analytics.SnowplowTracker
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import errors.ApiError
import ble.BleManager
import bus.Subscribe
import app.databinding.TextSwitcherBinding
import devicehealth.DeviceConnectResponse
import events.DeviceEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.ui.MainActivity
import java.util.concurrent.TimeUnit
import app.dialogs.AlertDialogs
import app.dialogs.ViewModelFactories
import app.cards.DeviceDetailViewModel

class StepOneFragment : BTLEBaseFragment(), View.OnClickListener {

    companion object Factory {
        @JvmStatic
        fun newInstance(deviceUUID: String): StepOneFragment {
            val args = Bundle()
            args.putString("device_uuid", deviceUUID)
            val fragment = StepOneFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onSkip() {
        // nop
    }

    private lateinit var binding: TextSwitcherBinding
    /**
     * Set true only by the timer's onFinish and reset by startCountdown; while it is false,
     * offline and failed status checks show nothing.
     */
    private var timedOut = false
    /**
     * Held so that onPause and an online result can cancel the running countdown; it is null
     * before the first onResume.
     */
    private var timer: CountDownTimer? = null
    private lateinit var deviceViewModel: DeviceDetailViewModel
    /**
     * 60,000 ms, so the seconds shown fit in a tens digit and a ones digit.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(1)

    /**
     * The three dialog listeners are built in initClickListeners during onViewCreated, which runs
     * before onResume starts any status check that could open a dialog.
     */
    private lateinit var nextStep: View.OnClickListener
    private lateinit var tryAgain: View.OnClickListener
    private lateinit var backOnline: View.OnClickListener

    /**
     * Each call requests a new refresh and observes the LiveData it returns; once that holds a
     * success or failure, this fragment's observers are removed from it, so finished requests do
     * not keep observers attached across ticks.
     */
    private fun observeDeviceStatus() {
        val status = deviceViewModel.refreshDevice()
        status.observe(this) {
            if (it.isSuccess || it.isFailure) {
                status.removeObservers(this)
            }
            if (it.isSuccess) {
                // Progress is hidden on any successful result, whether or not the minute has run
                // out.
                showProgress(false, "")

                // found the device online again stop and exit
                if (it.getOrNull()?.online == true) {
                    // Both the scan and the countdown are stopped, so the timer makes no further
                    // checks after the back-online dialog.
                    BleManager.getScanner().cancel()
                    timer?.cancel()

                    Analytics.trackEvent(
                        "device_offline",
                        "step_one_success"
                    )

                    AlertDialogs.showSimpleDialog(
                        requireContext(),
                        backOnline,
                        null,
                        getString(R.string.dialog_back_online_title),
                        "",
                        getString(R.string.dialog_back_online_message),
                        null
                    )
                } else {
                    // Before the minute runs out, an offline result is dropped and the next tick
                    // tries again; after onFinish it ends the step with a choice between moving on
                    // and going back.
                    if (timedOut) {
                        BleManager.getScanner().cancel()

                        Analytics.trackEvent(
                            "device_offline",
                            "step_one_failure"
                        )

                        AlertDialogs.showSimpleDialog(
                            requireContext(),
                            nextStep,
                            tryAgain,
                            getString(R.string.dialog_device_not_online_title),
                            "",
                            getString(R.string.dialog_device_not_online_retry),
                            getString(R.string.dialog_force_troubleshooting_step)
                        )
                    }
                }
            } else if (it.isFailure) {
                // Request failures are likewise silent until the timer has finished; the error
                // dialog then offers only tryAgain.
                if (timedOut) {
                    BleManager.getScanner().cancel()

                    showProgress(false, "")

                    Analytics.trackEvent(
                        "device_offline",
                        "step_one_failure"
                    )

                    AlertDialogs.showOptionsDialogWithDefaults(
                        requireContext(),
                        tryAgain,
                        null,
                        null,
                        null,
                        getString(R.string.dialog_api_error_title),
                        "",
                        getString(R.string.dialog_api_error_message),
                        null
                    )
                }
            }
        }
    }

    private fun startCountdown() {
        val countdown = timeoutMillis
        timedOut = false

        // Ticks every 1,000 ms for timeoutMillis, and each tick both polls the device and redraws
        // the digits.
        this.timer = object : CountDownTimer(countdown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                observeDeviceStatus()

                // Example: 47,300 ms left gives 47 seconds, so the subtitle shows "4" and the
                // title shows "7".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                val subtitleText = "${seconds / 10L}"
                // The tens digit is set only when it differs from the text already shown, so its
                // slide animation runs when the digit changes rather than on every tick.
                if ((binding.subtitleSwitcher.currentView as TextView).text != subtitleText) {
                    binding.subtitleSwitcher.setText("${seconds / 10L}")
                }

                binding.titleSwitcher.setText("${seconds % 10L}")
            }

            override fun onFinish() {
                // timedOut is set before the final check so that the check's result can open a
                // failure dialog.
                timedOut = true
                observeDeviceStatus()
            }
        }.start()
    }

    /**
     * These listeners are handed to AlertDialogs rather than to views, and run when the user picks
     * a dialog button.
     */
    private fun initClickListeners() {
        nextStep = View.OnClickListener { _ ->
            Analytics.trackEvent("device_offline", "step_one_next")
            // Reads the UUID back from the key written by newInstance.
            val deviceUUID = requireArguments().getString("device_uuid", "")
            host.startStackFragment(StepTwoReconnectToWifiFragment.newInstance(deviceUUID), 1)
        }
        tryAgain = View.OnClickListener { _ ->
            activity?.onBackPressed()
        }

        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in this task to the front and
        // finishes the activities above it, instead of stacking a new one.
        backOnline = View.OnClickListener { _ ->
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    @Subscribe
    fun onConnectResponse(response: DeviceConnectResponse) {
        // The value may be null if the device LiveData has not emitted yet; it is passed to the
        // tracker as it is.
        val device = deviceViewModel.device.value

        SnowplowTracker.trackDeviceHealthCheck(
            device = device,
            response = response
        )

        // The connection started in onResume is stopped once a connect response arrives.
        BleManager.getConnection().stop()
    }

    @Subscribe
    fun onDeviceEvent(response: DeviceEvent) {
        // A device event triggers an immediate status check outside the timer's schedule, and then
        // BleManager is reset.
        observeDeviceStatus()
        BleManager.reset()
    }

    @Subscribe
    override fun onBleFailureEvent(responseEvent: ApiError) {
        // NOP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextSwitcherBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Runs after onViewCreated, so binding, deviceViewModel and the listeners that the countdown
     * relies on already exist.
     */
    override fun onResume() {
        super.onResume()
        host.setHeaderVisible(true)
        host.setHeaderTitle(R.string.base_header_title)
        BleManager.getConnection().start()
        startCountdown()
    }

    override fun onPause() {
        // Cancelling stops further ticks and onFinish while the fragment is paused.
        timer?.cancel()
        super.onPause()
    }

    override fun onClick(view: View?) {
        // NOP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackEvent("device_offline", "step_one")

        val deviceUuid = arguments?.getString("device_uuid")

        this.deviceViewModel = ViewModelProvider(this, ViewModelFactories.createFactory(requireContext()))
            .get(DeviceDetailViewModel::class.java)

        // The UUID from the arguments, which may be null, is handed to the view model before its
        // device is observed.
        this.deviceViewModel.devicesUUID.value = deviceUuid

        val device = deviceViewModel.device
        // The empty observer keeps the device LiveData active for the view's lifetime;
        // onConnectResponse reads its value directly.
        device.observe(viewLifecycleOwner) {
        }

        initClickListeners()

        // A TextSwitcher needs a factory before setText; the factory builds the two TextViews it
        // alternates between, both styled with TextSwitcherText.
        binding.subtitleSwitcher.setFactory {
            TextView(ContextThemeWrapper(requireContext(), R.style.TextSwitcherText), null, 0)
        }

        binding.titleSwitcher.setFactory {
            TextView(ContextThemeWrapper(requireContext(), R.style.TextSwitcherText), null, 0)
        }

        // Slide in/out animations for both switchers
        val anime = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_in_up
        )

        val animout = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.slide_out_down
        )

        // Both switchers share these two Animation objects, so all digit changes slide for 200 ms.
        anime.duration = 200
        animout.duration = 200

        binding.subtitleSwitcher.inAnimation = anime
        binding.subtitleSwitcher.outAnimation = animout

        binding.titleSwitcher.inAnimation = anime
        binding.titleSwitcher.outAnimation = animout

        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // The cast requires R.anim.rotate to define a rotate animation; otherwise it throws
        // ClassCastException.
        val animation = rotate as RotateAnimation
        // Duration of 1 revolution in millisecond
        animation.duration = 1500

        // Start the rotation on the icon
        binding.icon.startAnimation(animation)
    }
}
