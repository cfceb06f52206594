/*
 * Runs the settings screen for a single device. It inflates a form binding and gets a
 * DeviceDetailViewModel keyed by the "device_uuid" argument, then reads the device, settings,
 * masks, owner and ownership flag through getters over that model's current LiveData values.
 * Clicks on form fields lead to navigation, Bluetooth setup intents or removal dialogs. The four
 * switches flip first, write the new state into the settings object and flip back if the model's
 * deleteDevice result is a failure. Reading observers fill the header and footer, and a Handler
 * keeps calling refreshDevice every five seconds until the device reports activated or activation
 * failed.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.model.UserSession
import `is`.torratia.canary.util.BluetoothUtils
import app.api.DeviceApi
import callbacks.StatusCallbacks
import services.database.DeviceDatabase
import app.databinding.SettingsFormBinding
import app.dialogs.DialogFactory
import app.dialogs.LocationPromptPrefs
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.SetCanaryConnectionTypeFragment
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.util.AppUtils
import app.api.models.DeviceMask
import app.api.models.DeviceMasksResponse
import app.model.NestedDataItem
import app.api.models.Device
import app.api.models.DeviceType.Type as DeviceType
import org.json.JSONException
import navigation.AboutDeviceArgs
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import app.model.Reading
import app.cards.DeviceDetailViewModel

/**
 * Implements View.OnClickListener so that eight bound views share one onClick dispatcher; the four
 * other clickable fields get their own lambdas in onViewCreated.
 */
class EditDeviceFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated; every getter below reads through it, so any of them used before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceViewModel: DeviceDetailViewModel

    /**
     * Kept so that a repeated showRebootProgress dismisses the previous dialog before replacing
     * it, and so that the serial-dialog callbacks can cancel it.
     */
    private var rebootProgressDialog: AlertDialog? = null

    /**
     * Set in onCreateView and needed by onViewCreated, which wires every listener through it.
     */
    lateinit var binding: SettingsFormBinding

    /**
     * Created without an explicit Looper, so posted runnables run on the looper of the thread that
     * builds the fragment.
     */
    private val handler = Handler()
    /**
     * Milliseconds between refreshDevice polls in observeDeviceChanges; it is converted to Long
     * when posted.
     */
    private val retryDelay = 5000
    // Polls the device until it has finished activating
    private val refreshRunnable: Runnable = Runnable { observeDeviceChanges() }
    /**
     * Delay in milliseconds before the one-shot timer in showRebootProgress fires.
     */
    private val pollDelayMs = 500L

    /**
     * If the loaded device already reports failed activation, the OTA help page opens right away;
     * device!! throws if the model has no device yet.
     */
    override fun initViews() {
        if (device!!.isActivationFailed) {
            showOtaFailureHelp()
        }
    }

    /**
     * Branches are chosen by view identity, so only the eight views registered with this in
     * onViewCreated reach here; for example, the save button leads to confirmDeviceRemoval and the
     * cancel button to onRestartRequested.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.usernameField -> {
                showDeviceInfo()
            }
            binding.emailField -> {
                openRecordingRange()
            }
            binding.addressField -> {
                onChangeWifiClicked()
            }
            binding.deleteButton -> {
                onAddDeviceClicked()
            }
            binding.saveButton -> {
                confirmDeviceRemoval()
            }
            binding.nicknameField -> {
                openPowerAndBatteryNotifications()
            }
            binding.stateField -> {
                openHomeHealthNotifications()
            }
            binding.cancelButton ->{
                onRestartRequested()
            }
        }
    }

    private fun openHomeHealthNotifications() {
        // Both the safe call and the !! throw when the device or its location code is absent.
        val integer = device?.locationCode!!
        addFragment(HomeHealthNotificationSettingsFragment.newInstance(integer), 1)
    }

    private fun openPowerAndBatteryNotifications() {
        // The local val reads the LiveData value once, so the uuid comes from a single snapshot.
        val device = device
        val powerAndBatteryNotificationFragment = PowerAndBatteryNotificationFragment.create(device?.uuid!!)
        addFragment(powerAndBatteryNotificationFragment, 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the container attaches the returned root itself;
        // lifecycleOwner lets LiveData-bound expressions in the layout refresh.
        binding = SettingsFormBinding.inflateView(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        // Stops the activation poll while paused; it starts again only when the device observer
        // next sees isOtaUpdateDone.
        handler.removeCallbacks(refreshRunnable)
        // Both onPause and onResume pass true, so the visible branch of updateScreenState runs,
        // hiding the toolbar and pushing with false.
        updateScreenState(true)
    }

    override fun onResume() {
        super.onResume()
        updateScreenState(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the model must exist before the UUID is set, and the UUID is set
        // before binding.model so that the model's device data is keyed when the layout binds.
        deviceViewModel =
            ViewModelProvider(this, ViewModelFactories.deviceViewModelFactory(requireContext()))
                .get(DeviceDetailViewModel::class.java)
        deviceViewModel.devicesUUID.value = arguments?.getString("device_uuid")
        binding.model = deviceViewModel
        // The empty observers keep these LiveData active, so the deviceList, deviceSettings and
        // isOwner getters can return loaded values.
        deviceViewModel.deviceMasks.observe(viewLifecycleOwner, {})
        deviceViewModel.deviceSettings.observe(viewLifecycleOwner, {})
        deviceViewModel.associatedDevices.observe(viewLifecycleOwner, {})
        deviceViewModel.device.observe(viewLifecycleOwner, {
            this.host.setTitleText(it.name)
            if (it.isOtaUpdateDone) {
                // A zero delay posts the first refresh at once and starts the poll loop in
                // observeDeviceChanges.
                handler.postDelayed(refreshRunnable, 0)
            }
        })
        deviceViewModel.isOwner.observe(viewLifecycleOwner, {})
        host.pushFragment(this, true)

        binding.usernameField.setOnClickListener(this)
        binding.emailField.setOnClickListener(this)
        binding.addressField.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener (this)
        binding.nicknameField.setOnClickListener(this)
        binding.stateField.setOnClickListener(this)
        binding.saveButton.setOnClickListener (this)
        // These four fields bypass onClick and pass the clicked view to their handlers directly.
        binding.codeField.setOnClickListener {onDeleteClicked(it)}
        binding.cityField.setOnClickListener {toggleLedMode(it)}
        binding.phoneField.setOnClickListener{ toggleMicrophoneMute(it) }
        binding.zipField.setOnClickListener { toggleNightMode(it) }
        // Registered only after deviceViewModel is assigned, since both observers read from it.
        observeSensorData()
        observeDeviceUpdates()
    }

    private fun onRestartRequested() {
        // Does nothing unless the device is activated. The isOwner observer removes itself on its
        // first emission, so the owner check runs once per click. An owner with a supported
        // feature set gets the serial-entry dialog, an owner without one gets the support dialog,
        // and a non-owner gets the owner message.
        if (device?.deviceActivated == true) {
            deviceViewModel.isOwner.observe(viewLifecycleOwner, {
                deviceViewModel.isOwner.removeObservers(viewLifecycleOwner)
                if (isDeviceOwner()) {
                    if (device!!.isSupportedFeatureSet) {
                        showRemoveDeviceDialog(false)
                    } else {
                        showTransferOwnershipDialog()
                    }
                } else {
                    DialogFactory.showSimpleDialog(requireContext(), null, null,
                        getString(R.string.device_remove_owner_title), ownerMessage,
                        getString(R.string.ok), null)
                        .show()
                }
            })
            // Runs straight away, before the observer fires, so any progress indicator is hidden
            // first.
            showProgress(false, null)
        }
    }

    /**
     * The name is formatted into the message; because ownerName calls toString on a nullable
     * value, a missing owner shows as the text "null".
     */
    private val ownerMessage: String
        get() = getString(R.string.device_remove_owner_message, this.ownerName)

    private fun onAddDeviceClicked() {
        hideKeyboard()
        // With Bluetooth, setup opens with the "ADD_DEVICE" action and the device's location code,
        // and device!! throws if no device is loaded. Without Bluetooth, a dialog appears whose
        // button opens Bluetooth help.
        if (BluetoothUtils.isBluetoothSupported(requireContext())) {
            val intent = Intent(requireActivity(), SetupFragmentStackActivity::class.java)
            intent.action = "ADD_DEVICE"
            intent.putExtra(SetupFragmentStackActivity.EXTRA_LOCATION_ID, device!!.locationCode)
            startActivity(intent)
        } else {
            val headerMessage = getString(R.string.canary_uses_bluetooth)
            DialogFactory.showBluetoothNotCapableDialog(requireContext(), headerMessage) { v -> showBluetoothHelp(v) }
        }
    }

    private fun onChangeWifiClicked() {
        hideKeyboard()
        // Devices with Ethernet pick a connection type in-app; all others go to the Bluetooth
        // setup activity, where the "locationIdExtra" key carries the device uuid.
        if (device != null && device!!.hasEthernet()) {
            val connectionTypeFragment = SetCanaryConnectionTypeFragment.newInstance(true, device)
            addFragment(connectionTypeFragment, 1)
        } else {
            if (BluetoothUtils.isBluetoothSupported(requireContext())) {
                val intent = Intent(requireActivity(), SetupFragmentStackActivity::class.java)
                intent.action = "CHANGE_WIFI"
                intent.putExtra("locationIdExtra", device?.uuid)
                intent.putExtra("device_serial", device?.serialNumber)
                startActivity(intent)
            } else {
                val headerMessage = getString(R.string.canary_uses_bluetooth)
                DialogFactory.showBluetoothNotCapableDialog(requireContext(), headerMessage) { v -> showChangeWifiHelp(v) }
            }
        }
    }

    private fun onTransferOwnershipConfirmed(v: View) {
        // Opens support through SupportLauncher with the hosting activity, which is null when the
        // fragment is detached.
        SupportLauncher.launchSupport(activity,null)
    }

    private fun onDeleteClicked(v: View) {
        val deviceList = deviceList
        // An empty mask list toggles video rotation directly. A null list or a non-empty one shows
        // the removal confirmation instead, so a list of two masks leads to
        // showConfirmRemoveDialog.
        if (deviceList != null && deviceList.size == 0) {
            toggleVideoRotation()
        } else {
            showConfirmRemoveDialog()
        }
    }

    private fun toggleVideoRotation() {
        // The switch flips first so that isChecked already holds the new state: checked stores the
        // 180 rotation and unchecked stores 0. If settings are not loaded, the assignment is
        // skipped but the request is still made, and a failed result flips the switch back.
        binding.lockSwitch.toggle()
        if (binding.lockSwitch.isChecked) {
            deviceSettings?.videoRotation = Device.VideoRotationSetting.VIDEO_ROTATION_180.value()
        } else {
            deviceSettings?.videoRotation = Device.VideoRotationSetting.VIDEO_ROTATION_0.value()
        }
        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, {
            if(it.isFailure) {
                binding.lockSwitch.toggle()
            }
        })
    }

    private fun toggleNightMode(v: View) {
        binding.notifySwitch.toggle()
        // The new switch state is stored directly as the boolean sendConnectivityNotifications,
        // and the switch flips back on a failed result.
        deviceSettings?.sendConnectivityNotifications = binding.notifySwitch.isChecked
        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, {
            if(it.isFailure) {
                binding.notifySwitch.toggle()
            }
        })
    }

    private fun toggleMicrophoneMute(v: View) {
        binding.enabledSwitch.toggle()
        // Checked maps to MUTE_MICROPHONE_ENABLE and unchecked to MUTE_MICROPHONE_DISABLE; the
        // switch flips back if the result is a failure.
        deviceSettings?.muteMicrophone = if (binding.enabledSwitch.isChecked){
            Device.MicrophoneMuteSetting.MUTE_MICROPHONE_ENABLE.value()}
            else {Device.MicrophoneMuteSetting.MUTE_MICROPHONE_DISABLE.value()
        }
        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, {
            if(it.isFailure) {
                binding.enabledSwitch.toggle()
            }
        })
    }

    private fun toggleLedMode(v: View) {
        binding.alertSwitch.toggle()
        // The mapping is inverted compared with the other switches: checked stores LED_LOW and
        // unchecked stores LED_HIGH.
        deviceSettings?.statusLedLevel = if (binding.alertSwitch.isChecked){
            Device.LedLevel.LED_LOW.value()}
        else {Device.LedLevel.LED_HIGH.value()
        }
        deviceViewModel.deleteDevice().observe(viewLifecycleOwner, {
            if(it.isFailure) {
                binding.alertSwitch.toggle()
            }
        })
    }

    /**
     * Reached from the button of the Bluetooth-not-capable dialog; it builds the Bluetooth help
     * page and passes it to removeFragment.
     */
    private fun showBluetoothHelp(v: View) {
        val getHelpFragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_BLUETOOTH)
        removeFragment(getHelpFragment)
    }

    /**
     * Same as showBluetoothHelp, but for the change-Wi-Fi help type.
     */
    private fun showChangeWifiHelp(v: View) {
        val getHelpFragment = GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_CHANGE_WIFI)
        removeFragment(getHelpFragment)
    }

    private fun showOtaFailureHelp() {
        val deviceType = device?.deviceTypeEnum
        val getHelpFragment: GetHelpFragment
        // Each pair of device types maps to one OTA help type; any other type, or a null device,
        // returns without showing anything.
        when (deviceType) {
            DeviceType.CANARY_FLEX, DeviceType.LAFAYETTE -> getHelpFragment =
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_FLEX)
            DeviceType.CANARY_VIEW, DeviceType.JANE -> getHelpFragment =
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_VIEW)
            DeviceType.CANARY_AIO, DeviceType.IRVING -> getHelpFragment =
                GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_FAILED_OTA_CANARY)
            else -> return
        }
        removeFragment(getHelpFragment)
    }

    private fun showTransferOwnershipDialog() {
        // The positive button opens support through onTransferOwnershipConfirmed, and the cancel
        // button has no handler.
        DialogFactory.showSimpleDialog(requireContext(),
            View.OnClickListener { v: View -> onTransferOwnershipConfirmed(v) },
            null,
            requireContext().getString(R.string.features_dialog_title),
            requireContext().getString(R.string.features_not_supported),
            requireContext().getString(R.string.SUPPORT),
            requireContext().getString(R.string.cancel))
    }

    private fun onConfirmRemoveClicked(v: View) {
        // The masks update is requested before the rotation toggle sends its own settings request.
        removeDeviceFromAccount()
        toggleVideoRotation()
    }

    private fun showConfirmRemoveDialog() {
        DialogFactory.showSimpleDialog(requireContext(), View.OnClickListener { view: View ->
            onConfirmRemoveClicked(view)
        },
            null,
            getString(R.string.confirm_remove_device),
            null,
            getString(R.string.remove),
            getString(R.string.cancel))
    }

    private fun removeDeviceFromAccount() {
        val deviceList = deviceList
        // Only the first mask is sent, with its subscriptions replaced by an empty list. When
        // deviceList is null, firstMask is null and an empty mask list is sent; the confirm dialog
        // that leads here is not shown for an empty list, so get(0) is not reached on one.
        val firstMask = deviceList?.get(0)
        val subscriptions: List<NestedDataItem> = emptyList()
        val deviceMaskList = ArrayList<DeviceMask>()
        firstMask?.subscriptions = subscriptions
        firstMask?.let { deviceMaskList.add(it) }
        val masksResponse = DeviceMasksResponse()
        masksResponse.masks = deviceMaskList

        // The progress dialog is dismissed in both callbacks, and failures show the error text in
        // a long toast.
        progressDialog = DialogFactory.showSizedMessageDialog(requireContext(), getString(R.string.updating_subscriptions))
        DeviceApi.updateMasks(this.context, device?.uuid, masksResponse, object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                progressDialog?.dismiss()
                deviceMaskList.clear()
            }
            override fun failure(error: RetrofitError) {
                progressDialog?.dismiss()
                Toast.makeText(context, error.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    private val ownerName: String
        get() = deviceInfo?.firstName.toString()

    private fun isDeviceOwner() : Boolean {
        // A null ownership value counts as not being the owner.
        return deviceViewModel.isOwner.value ?: false
    }


    /**
     * The getters from here down read the current LiveData value on each access, cache nothing and
     * return null until the model has loaded.
     */
    private val deviceInfo
        get() = deviceViewModel.locationOwner.value

    private val device
        get() = deviceViewModel.device.value

    private val deviceSettings
        get() = deviceViewModel.deviceSettings.value

    private val deviceList
        get() = deviceViewModel.deviceMasks.value


        /**
         * Shows progress while DeviceApi.deleteDevice runs. On success the local database row is
         * removed by deviceId (0 when there is no device) and the screen goes back.
         */
        private fun removeDevice(v: View) {
        showProgress(true, getString(R.string.deleting_device))
        DeviceApi.deleteDevice(device, object : Callback<Void> {
            override fun success(aVoid: Void?, response: Response) {
                showProgress(false, getString(R.string.deleting_device))
                val context = this@EditDeviceFragment.context
                context?.let { DeviceDatabase.deleteDevice(it, device?.deviceId ?: 0) }
                activity?.onBackPressed()
            }
            override fun failure(retrofitError: RetrofitError) {
                showProgress(false, getString(R.string.deleting_device))
                // If the error body cannot be parsed, a toast with the error message is shown
                // instead of the dialog.
                try {
                    DialogFactory.showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofit(retrofitError))
                } catch (e: JSONException) {
                    Toast.makeText(context, retrofitError.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * A 400 response reopens the serial dialog with incorrectSerial set, which switches its title
     * and body to the incorrect-serial texts. For other errors a parsed message is shown, and a
     * JSONException while parsing leaves nothing on screen.
     */
    private fun handleRequestError(e: RetrofitError) {
        showProgress(false, null)
        val response = e.response
        if (response != null && response.status == 400) {
            showRemoveDeviceDialog(true)
        } else {
            try {
                DialogFactory.showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofit(e))
            } catch (e1: JSONException) { }
        }
    }

    /**
     * Replaces any earlier reboot dialog and marks the cached device as not activated by changing
     * its field, which does not notify LiveData observers.
     */
    private fun showRebootProgress() {
        showProgress(false, null)
        rebootProgressDialog?.dismiss()
        rebootProgressDialog = DialogFactory.showMessageDialog(requireContext(), null)
        rebootProgressDialog?.show()
        deviceViewModel.device.value?.let { it.deviceActivated = false }
        val timer = Timer()
        // The TimerTask runs once on the timer's own thread after pollDelayMs. It cancels the
        // timer to end that thread and moves its UI work onto the main thread; if the activity is
        // gone, nothing happens.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                val activity = this@EditDeviceFragment.activity
                activity?.runOnUiThread(Runnable {
                    rebootProgressDialog?.dismiss()
                    // Arguments always exist when the fragment comes from create, which also sets
                    // this flag. True restarts setup with a reactivation action; false just goes
                    // back.
                    if (requireArguments().getBoolean("key_isTroubleShooting")) {
                        val intent = Intent(requireActivity(), SetupFragmentStackActivity::class.java)
                        intent.action = "IS_TROUBLESHOOTING_REACTIVATE"
                        intent.putExtra("locationIdExtra", device?.uuid)
                        startActivity(intent)
                    } else {
                        this@EditDeviceFragment.activity?.onBackPressed()
                    }
                })
            }
        }, pollDelayMs)

    }

    private fun showRemoveDeviceDialog(incorrectSerial: Boolean) {
        // The entered serial reaches onError and is sent in a "deactivated" patch of the device
        // resource; the password input type masks it while typing. The other button, onLoaded,
        // opens the forgot-password flow with the stored email.
        DialogFactory.showActionInputDialog(
            requireContext(),
            object : StatusCallbacks {
                override fun onLoaded() {
                    hideKeyboard()
                    rebootProgressDialog?.cancel()
                    val email = LocationPromptPrefs.getUserEmail()
                    addFragment(ForgotPasswordFragment.newInstance(email), 1)
                }

                override fun onError(serial: String) {
                    rebootProgressDialog?.cancel()
                    showProgress(true, getString(R.string.removing_device))
                    DeviceApi.patchResource(device?.resourceUri, "deactivated", serial,
                        object : Callback<Device> {
                            // The device parameter here is the server's returned record and
                            // shadows the fragment's getter, so the local row is deleted by the
                            // returned id.
                            override fun success(device: Device?, response: Response) {
                                val context = this@EditDeviceFragment.context
                                context?.let { DeviceDatabase.deleteDevice(it, device?.deviceId ?: 0) }
                                showRebootProgress()
                            }

                            override fun failure(error: RetrofitError) {
                                handleRequestError(error)
                            }
                        }
                    )
                }

            },
            getRemoveDeviceTitle(incorrectSerial),
            getRemoveDeviceBody(incorrectSerial, isLastDevice()),
            getString(R.string.remove_device),
            getString(R.string.enter_canary_serial_number),
            true,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
    }

    private fun getRemoveDeviceTitle(incorrectSerial: Boolean): String {
        // A wrong-serial retry uses the device_remove_last title; the first attempt uses
        // device_remove_all.
        return getString(if (incorrectSerial) {
            R.string.device_remove_last
        } else {
            R.string.device_remove_all
        })
    }

    private fun getRemoveDeviceBody(remove: Boolean, lastDevice: Boolean): String {
        // The incorrect-serial body takes priority. Otherwise the body depends on isLastDevice, so
        // remove=false with lastDevice=true gives remove_device_body_last.
        return if (remove) {
            getString(R.string.remove_device_body_incorrect)
        } else {
            if (lastDevice) {
                getString(R.string.remove_device_body_last)
            } else {
                getString(R.string.remove_device_body_notlast)
            }
        }
    }

    private fun showDeviceInfo() {
        // An empty string is passed if the uuid argument is missing.
        val locationId = requireArguments().getString("device_uuid","")
        val aboutDeviceArgs = AboutDeviceArgs(locationId)
        navigateToGraph(
            R.xml.phoenix_library_nav_graph,
            R.id.phoenix_library_nav_graph,
            aboutDeviceArgs.toBundle())
    }

    private fun openRecordingRange() {
        addFragment(RecordingRangeFragment.newInstance(device!!.uuid), 1)
    }

    private fun observeDeviceUpdates() {
        // Reading type 8 feeds the Wi-Fi header and type 7 feeds the sensor header; the same
        // numbers are used as Reading.create fallbacks in those handlers.
        deviceViewModel.getReadingOfType(8).observe(viewLifecycleOwner, {
            updateWifiStatus(it)
        })
        deviceViewModel.getReadingOfType(7).observe(viewLifecycleOwner, {
            updateSensorStatus(it)
        })
    }

    private fun observeSensorData() {
        // Air-quality readings drive the footer icon, temperature drives the third label and
        // humidity drives the second.
        deviceViewModel.airQualityReadings.observe(viewLifecycleOwner, {
            updateSignalIcon(it)
        })
        deviceViewModel.temperatureReadings.observe(viewLifecycleOwner, {
            updateTemperature(it)
        })
        deviceViewModel.humidityReadings.observe(viewLifecycleOwner, {
            updateSignalPercent(it)
        })
    }

    private fun updateSignalIcon(signalIcon: Reading?) {
        // A null reading shows the label and hides the icon, then counts as 0 and sets the poor
        // icon. Both thresholds are strict, so 0.75 gives good, 0.5 gives fair and exactly 0.40
        // gives poor.
        if(signalIcon == null) {
            binding.footerBinding.labelOne.visibility = View.VISIBLE
            binding.footerBinding.iconView.visibility = View.GONE
        }
        if ((signalIcon?.value ?: 0.0f > 0.60f)) {
            binding.footerBinding.iconView.setImageResource(R.drawable.network_good)
        } else if (signalIcon?.value ?: 0.0f > 0.40f) {
            binding.footerBinding.iconView.setImageResource(R.drawable.network_fair)
        } else {
            binding.footerBinding.iconView.setImageResource(R.drawable.network_poor)
        }
    }

    private fun updateSignalPercent(signalPercent: Reading?) {
        if(signalPercent == null) {
            binding.footerBinding.labelOne.visibility = View.VISIBLE
            binding.footerBinding.labelTwo.setText(R.string.dash)
            return
        }
        // HALF_UP rounding with grouping, so 45.5 shows as "46%" and 1234.4 as "1,234%"; a null
        // reading shows a dash and returns early.
        val decimalFormatter = DecimalFormat("#,##0")
        decimalFormatter.roundingMode = RoundingMode.HALF_UP
        val formattedSignal = decimalFormatter.format(signalPercent.value.toDouble()) + "%"
        binding.footerBinding.labelTwo.text = formattedSignal
        binding.footerBinding.labelOne.visibility = View.GONE
        binding.footerBinding.iconView.visibility = View.VISIBLE
    }

    private fun updateTemperature(temperature: Reading?) {
        if(temperature == null) {
            binding.footerBinding.labelOne.visibility = View.VISIBLE
            binding.footerBinding.labelThree.setText(R.string.dash)
            return
        }
        // The value is converted by TemperatureHelper and then rounded HALF_UP, so 21.5 becomes
        // "22°C" for a Celsius user and "22°F" otherwise, including when there is no user.
        val decimalFormatter = DecimalFormat("#,##0")
        decimalFormatter.roundingMode = RoundingMode.HALF_UP
        var temperatureText = decimalFormatter.format(
            TemperatureHelper.toPreferredUnit(temperature.value))
        temperatureText = "$temperatureText\u00B0"
        val user = UserSession.getUser()
        temperatureText =
            temperatureText + if (user != null && user.celsius) "C" else "F"
        binding.footerBinding.labelThree.text = temperatureText
    }

    private fun updateSensorStatus(sensorStrength: Reading?) {
        with(binding.headerBinding) {
            // A missing reading, or a present one while the device is offline, is replaced by a
            // fresh type-7 reading. device!! throws if a reading arrives before the device loads,
            // and the battery indicator updates only when a device exists.
            var reading = sensorStrength ?: Reading.create(7)
            if (sensorStrength != null && !this@EditDeviceFragment.device!!.online) {
                reading = Reading.create(7)
            }
            this@EditDeviceFragment.device?.let { batteryIndicator.update(reading, it) }
            // The status text is hidden for the ISSUE and OFFLINE battery states and shows the
            // reading's status otherwise.
            if(reading != null && (reading.batteryState == Reading.BatteryState.ISSUE ||
                    reading.batteryState == Reading.BatteryState.OFFLINE)) {
                        nameText.visibility = View.GONE
            }
            else {
                nameText.visibility = View.VISIBLE
                nameText.text = reading?.status
            }
        }

    }

    private fun updateWifiStatus(networkStrength: Reading?) {
        with(binding.headerBinding) {
            // Uses the same offline substitution as updateSensorStatus, then shows the level as,
            // for example, "72%".
            var reading =  networkStrength ?: Reading.create(8)
            if (networkStrength != null && !this@EditDeviceFragment.device!!.online) {
                reading = Reading.create(8)
            }
            levelText.visibility = View.VISIBLE
            wifiLevel.visibility = View.VISIBLE
            wifiLevel.setWifiConnectionLevel(reading)
            levelText.text = reading?.let { "${it.level}%" }
        }
    }

    private fun confirmDeviceRemoval() {
        // A non-owner gets an OK-only explanation. An owner gets a confirmation titled with the
        // device name, whose Remove button calls removeDevice.
        if (!isDeviceOwner()) {
            DialogFactory.showSimpleDialog(requireContext(),
                null,
                null,
                getString(R.string.device_remove_owner_title),
                ownerMessage,
                requireContext().getString(R.string.ok),
                null)
        } else {
            DialogFactory.showSimpleDialog(requireContext(),
                View.OnClickListener { view: View -> removeDevice(view) },
                null,
                getString(R.string.remove_device_or_security_code, device?.name),
                null,
                requireContext().getString(R.string.remove_device),
                requireContext().getString(R.string.cancel))
        }
    }

    private fun updateScreenState(screenVisible: Boolean) {
        // When hidden, an activated or OTA-done device hides the toolbar and pushes with false,
        // then returns. A failed activation refreshes the header and falls through to push with
        // true. When visible, the toolbar is hidden and the push is with false.
        if (!screenVisible) {
            if (device != null && device!!.deviceActivated) {
                host.hideToolbar()
                host.pushFragment(this, false)
                return
            } else if (device != null && device!!.isOtaUpdateDone) {
                host.hideToolbar()
                host.pushFragment(this, false)
                return
            } else if (device != null && device!!.isActivationFailed) {
                host.refreshHeader()
            }
        } else {
            host.hideToolbar()
        }
        host.pushFragment(this, !screenVisible)
    }

    private fun isLastDevice() : Boolean {
       // With arguments present but no "totalNumDevices" key, getInt returns 0, so the device does
       // not count as last; the fallback of 1 applies only when arguments are null.
       val numDevices = arguments?.getInt("totalNumDevices") ?: 1
        return numDevices == 1
    }

    private fun observeDeviceChanges() {
        // Each poll observes a new LiveData from refreshDevice. A success updates the UUID and
        // stops once the device reports failed or activated, otherwise it reposts after
        // retryDelay; a failed result ends the loop.
        deviceViewModel.refreshDevice().observe(viewLifecycleOwner, {
            if(it.isSuccess) {
                val refreshed = it.getOrThrow()
                deviceViewModel.devicesUUID.value = refreshed.uuid
                when {
                    refreshed.isActivationFailed ->  return@observe
                    refreshed.deviceActivated -> return@observe
                    else -> {handler.postDelayed(refreshRunnable, retryDelay.toLong())}
                }
            }
        })
    }

    override fun getScreenName(): String {
        // Fixed screen name returned to SettingsFragment.
        return "location_device_settings"
    }

    companion object {
        @JvmStatic
        fun create(deviceUUID: String, isTroubleShooting : Boolean): EditDeviceFragment {
            val fragment = EditDeviceFragment()
            val args = Bundle().apply {
                putString("device_uuid", deviceUUID)
                putBoolean("key_isTroubleShooting", isTroubleShooting)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
