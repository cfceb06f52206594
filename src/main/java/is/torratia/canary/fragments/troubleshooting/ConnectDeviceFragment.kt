/*
 * Drives the Bluetooth pairing step of device setup: it checks permissions, location services and
 * the Bluetooth adapter, then scans for a device whose advertised name matches the serial number
 * of the device loaded by the view model. A match stops the scan, connects to that address and
 * starts a 30 s timeout coroutine. A PairingConnectedEvent from the bus cancels the timeout, shows
 * a success dialog and moves on to StepOneFragment, while failures, pauses and back events cancel
 * or reset the attempt. The panel shows a static image or a two-clip looping video, chosen by
 * device type.
 */
package `is`.torratia.canary.fragments.troubleshooting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.safedk.android.utils.Logger
import app.databinding.VideoPanelBinding
import app.api.models.Device
import app.api.models.DeviceType
import app.cards.DeviceDetailViewModel
import app.video.VideoPlayer
import app.video.VideoTextureListener
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.dialogs.DialogFactory
import app.dialogs.LocationPermissions
import app.dialogs.PermissionHelper
import app.dialogs.AppLog
import app.dialogs.ViewModelFactories
import events.BackEvent
import errors.ApiError
import connection.DeviceConnectedEvent
import pairing.PairingConnectedEvent
import bus.Subscribe
import ble.BleManager
import screens.OnboardingScreen
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.BTLEBaseFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit

class ConnectDeviceFragment : BTLEBaseFragment(), CoroutineScope {

    /**
     * A SupervisorJob keeps a failed child from cancelling the job, so later timeouts can still be
     * launched on it.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines run on the IO dispatcher, so UI work must switch to Main. Cancelling this job's
     * children also drops any pending pairing timeout; the job stays usable for the next one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Holds the success dialog so finishToStepOne can dismiss it after navigation is queued.
     */
    private var progressDialog: AlertDialog? = null

    private lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: VideoPanelBinding

    /**
     * Created only for devices that are not CanaryForm; it is released before being replaced and
     * again in onDestroy.
     */
    private var videoPlayer: VideoPlayer? = null

    /**
     * setupVideoPlayer reads indices 0 and 1, so handleDeviceState adds both clips before calling
     * it.
     */
    private val videoUris: ArrayList<String> = ArrayList()

    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * activity result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allGranted = result.values.all { it }

            if (allGranted) {
                if (!BleManager.getScanner().isBluetoothEnabled(requireContext())) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // Request code 5 sends the user's answer to onActivityResult, which reruns the
                    // checks or leaves the screen.
                    safeStartActivityForResult(this, intent, 5)
                } else {
                    BleManager.getScanner().startScan(scanCallback)
                }
            } else {
                val title = getString(R.string.btle_services)
                val message = getString(R.string.btle_services_dsc)
                val positiveText = getString(R.string.ok)

                // On denial the only dialog action navigates back, leaving the pairing screen.
                DialogFactory.showSimpleDialog(requireContext(), { activity?.onBackPressed() }, null, title, message, positiveText, null)
            }
        }

    override fun getScreenName(): String {
        return OnboardingScreen.DevicePair.screen()
    }

    @Subscribe
    fun onDeviceConnected(deviceConnected: DeviceConnectedEvent) {
        // Falls back to id 0 when the device has not loaded yet.
        val type = DeviceType.Type.fromInteger(deviceViewModel.device.value?.deviceType?.id ?: 0)
        AppLog.logInfo("ConnectDeviceFragment", "${deviceViewModel.device.value?.serialNumber} $type")
    }

    @Subscribe
    fun onPairingStarted(deviceConnected: PairingConnectedEvent) {
        // Clears the searching spinner before the success dialog replaces it.
        showProgress(false, null)

        showPairingDialog()
    }

    override fun openHelp() {
        // The help topic depends on whether a new device is being added or an existing one is
        // being changed.
        val getHelpFragment = if (isAddingDevice()) {
            GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH)
        } else {
            GetHelpFragment.create(GetHelpFragment.GetHelpType.GET_HELP_TYPE_CHANGE_WIFI)
        }
        showFragment(getHelpFragment)
        // Scanning stops while help is shown, so no connection starts behind it.
        BleManager.getScanner().cancel()

        // One-shot listener: the next back-stack change restarts the scan, and the listener then
        // removes itself so it runs only once.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                BleManager.getScanner().startScan(scanCallback)
                activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
            }
        })
    }

    @Subscribe
    fun onBackPressedEvent(onBackPressed: BackEvent) {
        // Resets the BLE manager so a half-finished connection does not outlive the screen.
        BleManager.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the code 5 used for the enable-Bluetooth intent. If the user agrees, the checks
        // run again and scanning starts; any other answer leaves the screen.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                ensureBluetoothReady()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoPanelBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        BleManager.getScanner().cancel()
        // Cancelling the children drops a pending timeout, so it cannot show its dialog while the
        // screen is paused.
        coroutineContext.cancelChildren()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        // Matches the code 67 used for the location permission request in ensureBluetoothReady on
        // older Android versions.
        if (requestCode == 67) {
            if (PermissionHelper.handlePermissionResult(permissions, grantResults, activity)) {
                ensureBluetoothReady()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any spinner left over from an earlier attempt when the screen comes back.
        showProgress(false, null)

        fragmentNavigator.setHeaderTitle(R.string.setup_safe_connect_your_camera)
        fragmentNavigator.attachTo(this, true)
        fragmentNavigator.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Each start resets BLE and reruns the checks, so returning from Settings or another
        // screen begins a fresh scan. onStop cancels the scan again.
        BleManager.reset()

        ensureBluetoothReady()
    }

    override fun onStop() {
        super.onStop()
        BleManager.getScanner().cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactories.createFactory(requireContext())

        deviceViewModel = ViewModelProvider(this, factory).get(DeviceDetailViewModel::class.java)

        // Defaults to an empty string when the argument is missing; newInstance always sets it.
        val uuid = requireArguments().getString(DEVICE_UUID, "")

        deviceViewModel.devicesUUID.value = uuid

        // Each device the LiveData emits rebuilds the panel, and the same value supplies the
        // serial number the scan matches against.
        deviceViewModel.device.observe(viewLifecycleOwner) {
            handleDeviceState(it)
        }
    }

    @Subscribe
    override fun onBleFailureEvent(error: ApiError) {
        // Disconnect and timeout errors reach the base class as a generic PAIR_FAIL. Other errors
        // cancel the pending timeout first and are passed on unchanged.
        if (error.errorType == ApiError.PairingErrorType.DISCONNECT || error.errorType == ApiError.PairingErrorType.TIMEOUT) {
            super.onBleFailureEvent(ApiError(ApiError.PairingErrorType.PAIR_FAIL))
        } else {
            coroutineContext.cancelChildren()
            super.onBleFailureEvent(error)
        }
    }

    /**
     * Waits 30,000 ms (30 s). Unless a pairing event, a pause or a failure cancels it first,
     * this resets state and shows the timeout dialog on Main.
     */
    private fun beginBluetoothTimeout() = launch {
        val timeout = TimeUnit.SECONDS.toMillis(30)
        delay(timeout)
        BleManager.reset()

        // The coroutine runs on IO, so dialogs and tracking must switch to Main.
        withContext(Dispatchers.Main) {
            SnowplowTracker.trackScreen(OnboardingScreen.PairTimeout)
            showProgress(false, "")

            DialogFactory.showSimpleDialog(requireContext(), null, null,
                getString(R.string.pairing_timeout_title),
                getString(R.string.pairing_timeout_body),
                getString(R.string.ok),
                null)
        }
    }

    /**
     * True only when every listed permission is granted; with no permissions given, it returns
     * true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    private fun setupVideoPlayer() {
        // Releasing the old player first leaves only one instance holding playback resources.
        videoPlayer?.release()
        videoPlayer = VideoPlayer(context, VideoPlayer.VideoType.VideoTypeMP4)
        // When the listener reports state 4, the current URI picks what plays next. After clip 0
        // the player switches to clip 1 and plays it from the start; after clip 1 it replays clip
        // 1; otherwise playback stops. Clip 0 therefore plays once, and clip 1 then loops.
        videoPlayer?.setOnStateChangedListener { _, state ->
            if (state == 4) {
                // The comparison ignores case, and a null currentUri compares as not equal.
                val alreadyPlayedFirst = (videoPlayer?.currentUri()).equals(videoUris[0], true)
                if (alreadyPlayedFirst) {
                    videoPlayer?.setUrl(videoUris[1])
                    videoPlayer?.prepare()
                    videoPlayer?.player?.seekTo(0)
                    videoPlayer?.setPlayWhenReady(true)
                } else {
                    val alreadyPlayedSecond = (videoPlayer?.currentUri()).equals(videoUris[1], true)
                    if (alreadyPlayedSecond) {
                        videoPlayer?.player?.seekTo(0)
                        videoPlayer?.setPlayWhenReady(true)
                    } else {
                        videoPlayer?.setPlayWhenReady(false)
                    }
                }
            }
        }
        // Hands the player, the first clip and the video view to VideoTextureListener, which is
        // installed as the view's surface texture listener.
        val factory = VideoTextureListener(videoPlayer!!, videoUris[0], binding.videoView)
        binding.videoView.surfaceTextureListener = factory
    }

    /**
     * Receives scan hits and looks for one whose name equals the device's serial number, ignoring
     * case. Devices with no name are skipped.
     */
    private val scanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            AppLog.logInfo("ConnectDeviceFragment", device.name)

            // If the view model has no device yet, the serial is null and no hit can match.
            val found = device.name != null && device.name.equals(deviceViewModel.device.value?.serialNumber, true)
            if (found) {
                showProgress(true, getString(R.string.pairing_searching_message))

                // The scan is stopped before connecting so the connection is not competing with
                // it. The 30 s timeout that follows is cancelled by a pairing event, a pause or a
                // failure other than disconnect or timeout.
                BleManager.getScanner().cancel()

                BleManager.getConnection().connect(device.address)

                // The first argument is true when an existing device is being reconnected rather
                // than added.
                Analytics.trackBleResult(!isAddingDevice(), "start", null)

                beginBluetoothTimeout()
            }
        }
    }

    private fun ensureBluetoothReady() {
        // On Android 12 and later, scanning needs the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime
        // permissions. Earlier versions need location permission and location services instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) {

                if (!BleManager.getScanner().isBluetoothEnabled(requireContext())) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

                    safeStartActivityForResult(this, intent, 5)
                } else {
                    BleManager.getScanner().startScan(scanCallback)
                }
            } else {
                // If neither permission needs a rationale, the system prompt opens directly.
                // Otherwise an explanation dialog is shown first: its positive button launches the
                // prompt and its negative button leaves the screen.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) && !shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    )
                } else {
                    val title = getString(R.string.btle_services)
                    val message = getString(R.string.btle_services_dsc)
                    val positiveText = getString(R.string.ok)
                    val negativeText = getString(R.string.cancel)

                    DialogFactory.showSimpleDialog(requireContext(),
                        { v -> permissionLauncher.launch(arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) },
                        { v -> activity?.onBackPressed() },
                        title,
                        message,
                        positiveText,
                        negativeText)
                }
            }
        } else {
            // The checks run in order: location permission, then location services, then the
            // Bluetooth adapter, and scanning starts only when all pass. Each failed check shows a
            // dialog or intent and stops here. The flow resumes through
            // onRequestPermissionsResult, onActivityResult or onStart.
            if (LocationPermissions.isLocationPermissionMissing(activity)) {
                val title = getString(R.string.dialog_permission_needed_title)
                val message = getString(R.string.dialog_permission_needed_message)
                val positiveText = getString(R.string.dialog_allow_access_to_location)
                val negativeText = getString(R.string.dialog_maybe_later)

                DialogFactory.showSimpleDialog(requireActivity(),
                        { v -> requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 67) },
                        null,
                        title,
                        message,
                        positiveText,
                        negativeText)
            } else if (!LocationPermissions.isGpsEnabled(requireContext())) {
                val title = getString(R.string.location_services)
                val message = getString(R.string.location_services_btle)
                val positiveText = getString(R.string.go_to_settings)
                val negativeText = getString(R.string.cancel)

                DialogFactory.showSimpleDialog(requireContext(),
                        { v -> safeStartActivity(this, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                        { v -> activity?.onBackPressed() },
                        title,
                        message,
                        positiveText,
                        negativeText)
            } else if (!BleManager.getScanner().isBluetoothEnabled(requireContext())) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

                safeStartActivityForResult(this, intent, 5)
            } else {
                BleManager.getScanner().startScan(scanCallback)
            }
        }
    }

    private fun handleDeviceState(device: Device) {
        // The device type id decides between the image layout and the video layout.
        val type = DeviceType.Type.fromInteger(device.deviceType.id)

        binding.model = type

        val layoutParams = binding.contentLayout.layoutParams as RelativeLayout.LayoutParams

        val header: Int
        val text: Int

        // CanaryForm types get a static image with the text pinned to the top. Other types get the
        // two-clip video with the text pinned to the bottom.
        if (type.isCanaryForm) {
            binding.imageView.setImageResource(R.drawable.img_pair_base_initial)

            header = R.string.pairing_step_one_title
            text = R.string.pair_base_detail

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else {
            // Order matters: index 0 is the clip played once and index 1 is the clip that loops.
            videoUris.add("asset:///pair_flex1.mp4")
            videoUris.add("asset:///pair_flex2.mp4")

            header = R.string.pairing_step_one_flex_title_2
            text = R.string.pairing_step_four_flex_boost_message

            setupVideoPlayer()

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        binding.labelThree.setText(text)
        binding.labelFour.setText(text)
        binding.labelOne.setText(header)
        binding.labelTwo.setText(R.string.pairing_step_two_title)
    }

    private fun showPairingDialog() {
        // Cancelling the timeout here keeps the timeout dialog from appearing after pairing has
        // succeeded.
        coroutineContext.cancelChildren()
        showProgress(false, null)

        progressDialog = DialogFactory.showMessageDialog(requireContext(), getString(R.string.pairing_success_title))

        progressDialog?.show()

        // Posting to the main looper defers navigation until the current message finishes, so the
        // dialog is shown first.
        Handler(Looper.getMainLooper()).post {
            finishToStepOne()
        }
    }

    private fun finishToStepOne() {
        progressDialog?.dismiss()
        host.startStackFragment(createFragment(StepOneFragment::class.java), 1)
    }

    companion object {
        /**
         * The argument key shared by newInstance, which writes it, and onViewCreated, which reads
         * it.
         */
        private const val DEVICE_UUID = "device_uuid"

        @JvmStatic
        fun newInstance(uuid: String): ConnectDeviceFragment {
            val fragment = ConnectDeviceFragment()

            val args = Bundle()
            args.putString(DEVICE_UUID, uuid)
            fragment.arguments = args

            return fragment
        }

        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun safeStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun safeStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
