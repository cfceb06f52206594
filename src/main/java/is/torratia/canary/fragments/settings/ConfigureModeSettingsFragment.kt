/*
 * Shows and edits how each camera behaves in one of three modes ("away", "home" or "night"),
 * chosen by the "mode_setting" argument. Several view-model LiveData streams (active cameras,
 * per-camera mode settings, subscription, night-mode flag and schedule) each feed shared fields
 * and then call refreshModeList. refreshModeList draws either one combined "all cameras" row or
 * one row per camera. Tapping a row opens a mode sheet; the chosen option changes a
 * DeviceModeSettings object, relabels the row and sends the change to the view model. Night mode
 * also shows an enable switch and start/end time pickers for its schedule.
 */
package `is`.torratia.canary.fragments.settings

import app.analytics.SnowplowTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.billing.Subscription2
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PercentCardBinding
import app.databinding.SettingsDetailBinding
import app.dialogs.DialogFactory
import app.dialogs.SpanUtils
import app.dialogs.SupportLauncher
import app.dialogs.TemperatureHelper
import dialogs.TimePickers
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.util.ModeSheetFactory
import `is`.torratia.canary.viewmodel.ModesSettingsViewModel
import app.api.model.QuietHoursSchedule
import app.api.models.Device
import app.api.models.DeviceModeSettings

/**
 * Hilt-injected settings screen for a single mode. It handles its own footer/button clicks and the
 * night-mode switch itself. The divider under the footer and button containers marks which view is
 * showing: the combined row or the per-camera rows.
 */
@AndroidEntryPoint
class ConfigureModeSettingsFragment : Hilt_ConfigureModeSettingsFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: SettingsDetailBinding
    /**
     * Replaced from the arguments in onViewCreated. Its value picks the icon, titles, screen name,
     * help type and whether the home-mode upsell applies.
     */
    private var modeSetting: String = "away"

    private val viewModel: ModesSettingsViewModel by viewModels()
    /**
     * Used only for the upsell intent and tracking. The view model gets its location from
     * TemperatureHelper instead.
     */
    private var locationId = 0
    /**
     * Working schedule that the time pickers edit and send back. It is replaced each time
     * nightModeConfig emits.
     */
    private var nightMode = QuietHoursSchedule.createDefault()
    private var savedModeSchedule: QuietHoursSchedule? = null
    /**
     * Null until the subscription emits. While it is null, every "isVideoUploadEnabled == false"
     * or "== true" check fails, so rows take the recording layout and tapping the lower container
     * opens the WatchLive sheet.
     */
    private var modeStatus: Subscription2? = null
    private var modeList: ArrayList<Device> = ArrayList()
    /**
     * Settings objects exactly as the view model emitted them. The combined row and the footer
     * change these in place through copyFrom.
     */
    private val devices: ArrayList<DeviceModeSettings> = ArrayList()
    /**
     * Independent clones of devices. Per-camera rows are built from these, so edits made in the
     * per-camera view change the clones, not the entries in devices.
     */
    private val devicesCopy: ArrayList<DeviceModeSettings> = ArrayList()

    /**
     * Any mode outside the three known values gives an empty screen name.
     */
    override fun getScreenName(): String = when (modeSetting) {
            "home" -> "home_mode_settings"
            "night" -> "night_mode_settings"
            "away" -> "away_mode_settings"
            else -> ""
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationId = requireArguments().getInt("location_id")
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        // This must be read before the getDeviceModeSettings(modeSetting) call below, which
        // fetches settings for this mode. A missing or null argument falls back to "away".
        modeSetting = requireArguments().getString("mode_setting", "away")
        viewModel.activeDevices.observe(
            viewLifecycleOwner,
            {
                modeList.clear()
                modeList.addAll(it)
                // One camera has nothing to apply in bulk, so the percent layout is hidden.
                // refreshModeList, called next, overrides this visibility.
                binding.percentLayout.visibility = if (modeList.size == 1) View.GONE else View.VISIBLE
                refreshModeList()
            }
        )
        viewModel.nightModeEnabled.observe(
            viewLifecycleOwner,
            { enabled ->
                binding.toggleSwitch.isChecked = enabled
                binding.actionContainer.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        )
        // Each entry is cloned before the originals are stored, so later copyFrom calls on devices
        // leave the per-camera snapshot alone.
        viewModel.getDeviceModeSettings(modeSetting).observe(
            viewLifecycleOwner,
            { deviceModes ->
                devicesCopy.clear()
                for (deviceModeSettings in deviceModes) {
                    devicesCopy.add(deviceModeSettings.clone())
                }
                devices.clear()
                devices.addAll(deviceModes)

                refreshModeList()
            }
        )
        // Shows the default schedule until the saved schedule arrives from nightModeConfig.
        refreshScheduleTimes()
        viewModel.nightModeConfig.observe(
            viewLifecycleOwner,
            { schedule: QuietHoursSchedule? ->
                savedModeSchedule = schedule
                nightMode = schedule
                refreshScheduleTimes()
            }
        )
        viewModel.subscription.observe(
            viewLifecycleOwner,
            { subscription2 ->
                modeStatus = subscription2
                refreshModeList()
            }
        )
        // Only night mode shows detailsContainer, which holds the switch and schedule. A value
        // outside the three modes keeps the layout defaults.
        when (modeSetting) {
            "away" -> {
                binding.iconImage.setImageResource(R.drawable.ic_icon_mode_away)
                binding.detailsContainer.visibility = View.GONE
                binding.titleText.setText(R.string.violet_configure_mode_away_description)
            }
            "home" -> {
                binding.iconImage.setImageResource(R.drawable.ic_icon_mode_home)
                binding.detailsContainer.visibility = View.GONE
                binding.titleText.setText(R.string.violet_configure_mode_home_description)
            }
            "night" -> {
                binding.iconImage.setImageResource(R.drawable.ic_icon_mode_night)
                binding.detailsContainer.visibility = View.VISIBLE
                binding.titleText.setText(R.string.violet_configure_mode_night_description)
            }
        }
        binding.footerContainer.setOnClickListener(this)
        binding.buttonContainer.setOnClickListener(this)
        // Setting isChecked from the nightModeEnabled observer also fires this listener whenever
        // the state changes, which passes the value on to setNightModeEnabled.
        binding.toggleSwitch.setOnCheckedChangeListener(this)
        // Runs once, after the first layout, when widths are known, and removes itself straight
        // away. It puts the divider under the footer when the combined view applies and under the
        // button container otherwise. With no cameras loaded yet, both checks return true, so the
        // footer is chosen.
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val view = when {
                        modeList.size == 1 -> {
                            binding.footerContainer
                        }
                        allDevicesSameAs() && allModesSelected() -> {
                            binding.footerContainer
                        }
                        else -> {
                            binding.buttonContainer
                        }
                    }
                    // Integer halving of the width. Example: x=200 and width=101 give newX 250. A
                    // divider 40 wide then gets offset 230.
                    val newX = view.x + (view.width / 2)
                    // Centers the divider under the selected view
                    val offset = newX - (binding.divider.width / 2)
                    binding.divider.animate().translationX(offset).start()
                }
            }
        )
        // Toggling the switch also fires onCheckedChanged. The action container is shown or hidden
        // right away, without waiting for the view model.
        binding.headerLayout.setOnClickListener {
            binding.toggleSwitch.toggle()
            binding.actionContainer.visibility = if (binding.toggleSwitch.isChecked) View.VISIBLE else View.GONE
        }
        // The picked start time is written into nightMode, shown, and the whole schedule is sent
        // to the view model.
        binding.contentLayout.setOnClickListener {
            val startTime: String = nightMode?.startTime ?: ""
            TimePickers.pickTime(startTime, requireContext()) { date ->
                nightMode.startTime = date
                binding.statusText.text = nightMode.getLocalStartTime()
                viewModel.updateNightModeSchedule(nightMode)
            }
        }
        // Same flow as the start picker, but for the end time, and the dialog carries an "end"
        // title.
        binding.settingsRoot.setOnClickListener {
            val endTime: String = nightMode?.endTime ?: ""
            TimePickers.pickTimeWithTitle(endTime, requireContext(), getString(R.string.common_end)) { date ->
                nightMode.endTime = date
                binding.subtitleText.text = nightMode.getLocalEndTime()
                viewModel.updateNightModeSchedule(nightMode)
            }
        }
    }

    /**
     * True only if every active camera is configurable. An empty list gives true.
     */
    private fun allModesSelected(): Boolean {
        for (d in modeList) {
            if (!d.isConfigurable()) {
                return false
            }
        }
        return true
    }

    /**
     * True when every settings entry isSameAs the first one. An empty list gives true.
     */
    private fun allDevicesSameAs(): Boolean {
        if (devices.lastIndex < 0) {
            return true
        }

        val firstDevice: DeviceModeSettings = devices[0]
        for (device in devices) {
            if (!device.isSameAs(firstDevice)) {
                return false
            }
        }
        return true
    }

    /**
     * True for an empty list. Otherwise it needs more than one camera, all with the same upload
     * flag. One camera gives false, and a null modeStatus counts as the same state for all.
     */
    private fun allModesSameState(): Boolean {
        if (modeList.lastIndex < 0) {
            return true
        }

        val firstMode = modeStatus?.isVideoUploadEnabled(modeList[0].uuid)
        return modeList.all { modeStatus?.isVideoUploadEnabled(it.uuid) == firstMode } && modeList.size > 1
    }

    /**
     * Draws the single combined row only when the settings match, every camera is configurable and
     * the upload states agree; otherwise it draws per-camera rows. Because allModesSameState is
     * false for one camera, a single camera always gets a per-camera row.
     */
    private fun refreshModeList() {
        val allDevicesSame = allDevicesSameAs()
        if (allDevicesSame && allModesSelected() && allModesSameState()) {
            // Returning here also skips the percent-layout visibility update below, so it keeps
            // its previous state.
            if (devices.lastIndex < 0) {
                return
            }
            val device: DeviceModeSettings = devices[0]
            binding.bodyContainer.removeAllViews()
            addModeRow(device, null)
        } else {
            resetModeRows()
        }
        binding.percentLayout.visibility = if (allModesSameState()) View.VISIBLE else View.GONE
    }

    /**
     * The start time goes to statusText and the end time to subtitleText.
     */
    private fun refreshScheduleTimes() {
        binding.statusText.text = nightMode?.getLocalStartTime()
        binding.subtitleText.text = nightMode?.getLocalEndTime()
    }

    /**
     * Builds one row and adds it to bodyContainer. A null device means the combined row that
     * stands for all cameras.
     */
    private fun addModeRow(deviceModeSettings: DeviceModeSettings, device: Device?) {
        val rowBinding = PercentCardBinding.inflateAttached(layoutInflater, binding.bodyContainer, false)

        // A camera that can't be configured gets an info row with a "learn more" link instead of
        // controls.
        if (device != null && !device.isConfigurable()) {
            rowBinding.valueText.text = device.name
            rowBinding.bottomContainer.visibility = View.GONE
            rowBinding.container.visibility = View.GONE
            rowBinding.badgeFrame.visibility = View.VISIBLE

            val text = SpanUtils.buildLinkText(requireContext(), R.string.device_noSettings, R.string.learnMore)
            rowBinding.footerText.setText(text, TextView.BufferType.SPANNABLE)
            rowBinding.badgeFrame.setOnClickListener { SupportLauncher.openUrl(context, getString(R.string.firmware_url)) }

            binding.bodyContainer.addView(rowBinding.root)
            return
        }

        rowBinding.bottomContainer.setOnClickListener {
            // The combined row has no device, so an empty uuid is passed for the upsell check.
            if (showUpsellIfNeeded(device?.uuid ?: "")) {
                return@setOnClickListener
            }

            // Without video upload, only the basic sheet is offered: option 0 turns everything on,
            // option 1 turns it off.
            if (modeStatus?.isVideoUploadEnabled(device?.uuid) == false) {
                ModeSheetFactory.createModeSheet(
                    requireContext(),
                    modeSetting,
                    ModeSheetFactory.ModeType.MotionNotificationsBasic,
                    deviceModeSettings,
                    object : ModeSheetFactory.ConfiguratorCallback {
                        override fun onSelected(which: Int) {
                            when (which) {
                                0 -> {
                                    deviceModeSettings.videoRecording = true
                                    deviceModeSettings.recordUnclassified = true
                                    deviceModeSettings.sendPersonNotifications = true
                                    deviceModeSettings.recordPeople = true
                                    deviceModeSettings.sendUnclassifiedNotifications = true
                                    deviceModeSettings.watchLive = true
                                }
                                1 -> {
                                    // watchLive is left as it was.
                                    deviceModeSettings.videoRecording = false
                                    deviceModeSettings.recordUnclassified = false
                                    deviceModeSettings.sendPersonNotifications = false
                                    deviceModeSettings.recordPeople = false
                                    deviceModeSettings.sendUnclassifiedNotifications = false
                                }
                            }
                            // The row is relabelled first, and then the change is sent. For the
                            // combined row it is copied to every camera.
                            bindModeRowText(device, deviceModeSettings, rowBinding)
                            applyDeviceSettingsToModes(device, deviceModeSettings)
                        }
                    }
                ).show(parentFragmentManager, tag)
                return@setOnClickListener
            }

            ModeSheetFactory.createModeSheet(
                requireContext(),
                modeSetting,
                ModeSheetFactory.ModeType.MotionRecording,
                deviceModeSettings,
                object : ModeSheetFactory.ConfiguratorCallback {
                    override fun onSelected(which: Int) {
                        when (which) {
                            0 -> {
                                // Turning recording on from an off state also turns on both
                                // notification types. If people were already being recorded, the
                                // current notification choices stay.
                                if (!deviceModeSettings.recordPeople) {
                                    deviceModeSettings.sendUnclassifiedNotifications = true
                                    deviceModeSettings.sendPersonNotifications = true
                                }
                                deviceModeSettings.videoRecording = true
                                deviceModeSettings.recordPeople = true
                                deviceModeSettings.recordUnclassified = true
                                deviceModeSettings.watchLive = true
                            }
                            // People-only recording. Unclassified notifications end up off in
                            // every case, because the assignment below overrides the one inside
                            // the if.
                            1 -> {
                                if (!deviceModeSettings.recordPeople) {
                                    deviceModeSettings.sendPersonNotifications = true
                                    deviceModeSettings.sendUnclassifiedNotifications = true
                                }
                                deviceModeSettings.videoRecording = true
                                deviceModeSettings.recordPeople = true
                                deviceModeSettings.recordUnclassified = false
                                deviceModeSettings.sendUnclassifiedNotifications = false
                                deviceModeSettings.watchLive = true
                            }
                            // Stops all recording and notifications, but leaves watchLive
                            // unchanged.
                            2 -> {
                                deviceModeSettings.videoRecording = false
                                deviceModeSettings.recordPeople = false
                                deviceModeSettings.sendPersonNotifications = false
                                deviceModeSettings.sendUnclassifiedNotifications = false
                                deviceModeSettings.recordUnclassified = false
                            }
                        }
                        bindModeRowText(device, deviceModeSettings, rowBinding)
                        applyDeviceSettingsToModes(device, deviceModeSettings)
                    }
                }
            ).show(parentFragmentManager, tag)
        }

        // Opens the notification sheet only when recording is on and upload is known to be
        // enabled. In every other case, including a null subscription, it opens the WatchLive
        // sheet.
        rowBinding.container.setOnClickListener {
            if (deviceModeSettings.videoRecording && modeStatus?.isVideoUploadEnabled(device?.uuid) == true) {
                if (showUpsellIfNeeded(device?.uuid ?: "")) {
                    return@setOnClickListener
                }
                ModeSheetFactory.createModeSheet(
                    requireContext(),
                    modeSetting,
                    ModeSheetFactory.ModeType.MotionNotifications,
                    deviceModeSettings,
                    object : ModeSheetFactory.ConfiguratorCallback {
                        override fun onSelected(which: Int) {
                            when (which) {
                                // 0 = all motion, 1 = people only, 2 = no notifications.
                                0 -> {
                                    deviceModeSettings.sendUnclassifiedNotifications = true
                                    deviceModeSettings.sendPersonNotifications = true
                                }
                                1 -> {
                                    deviceModeSettings.sendUnclassifiedNotifications = false
                                    deviceModeSettings.sendPersonNotifications = true
                                }
                                2 -> {
                                    deviceModeSettings.sendUnclassifiedNotifications = false
                                    deviceModeSettings.sendPersonNotifications = false
                                }
                            }
                            bindModeRowText(device, deviceModeSettings, rowBinding)
                            applyDeviceSettingsToModes(device, deviceModeSettings)
                        }
                    }
                ).show(parentFragmentManager, tag)
                return@setOnClickListener
            }

            ModeSheetFactory.createModeSheet(
                requireContext(),
                modeSetting,
                ModeSheetFactory.ModeType.WatchLive,
                deviceModeSettings,
                object : ModeSheetFactory.ConfiguratorCallback {
                    // Option 0 only enables live view. Option 1 switches off live view together
                    // with all recording and notifications.
                    override fun onSelected(which: Int) {
                        when (which) {
                            0 -> {
                                deviceModeSettings.watchLive = true
                            }
                            1 -> {
                                deviceModeSettings.videoRecording = false
                                deviceModeSettings.recordPeople = false
                                deviceModeSettings.sendPersonNotifications = false
                                deviceModeSettings.sendUnclassifiedNotifications = false
                                deviceModeSettings.recordUnclassified = false
                                deviceModeSettings.watchLive = false
                            }
                        }
                        bindModeRowText(device, deviceModeSettings, rowBinding)
                        applyDeviceSettingsToModes(device, deviceModeSettings)
                    }
                }
            ).show(parentFragmentManager, tag)
        }

        // Sets the initial labels before the row is attached.
        bindModeRowText(device, deviceModeSettings, rowBinding)
        binding.bodyContainer.addView(rowBinding.root)
    }

    /**
     * For the combined row, the chosen values are copied into every entry of devices, each one is
     * sent, and devicesCopy is rebuilt from fresh clones, so switching to per-camera rows shows
     * the new values. For a per-camera row, only that object, a devicesCopy clone, is sent.
     */
    private fun applyDeviceSettingsToModes(device: Device?, deviceSettings: DeviceModeSettings) {
        if (device == null) {
            devicesCopy.clear()
            for (modesSettings: DeviceModeSettings in devices) {
                modesSettings.copyFrom(deviceSettings)
                viewModel.updateDeviceModeSettings(modesSettings)
                devicesCopy.add(modesSettings.clone())
            }
        } else {
            viewModel.updateDeviceModeSettings(deviceSettings)
        }
    }

    /**
     * Labels come only from the flags. Example: with upload, and videoRecording=true,
     * recordPeople=true, recordUnclassified=false, the action reads "important only" and the title
     * reads "on".
     */
    private fun bindModeRowText(device: Device?, deviceModeSettings: DeviceModeSettings, rowBinding: PercentCardBinding) {
        if (device == null) {
            rowBinding.valueText.setText(R.string.device_allCameras)
        } else {
            rowBinding.valueText.text = device.name
        }

        // Without upload, the labels describe notifications and live view instead of recording.
        if (modeStatus?.isVideoUploadEnabled(device?.uuid) == false) {
            rowBinding.statusText.setText(R.string.mode_on)
            rowBinding.titleText.setText(R.string.mode_watchLive)

            if (!deviceModeSettings.sendUnclassifiedNotifications && !deviceModeSettings.sendPersonNotifications) {
                rowBinding.actionText.setText(R.string.common_off)
            } else {
                rowBinding.actionText.setText(R.string.mode_motion_only)
            }

            if (deviceModeSettings.watchLive) {
                rowBinding.subtitleText.setText(R.string.instantTrial_connected)
            } else {
                rowBinding.subtitleText.setText(R.string.mode_offline)
            }
        } else {
            rowBinding.statusText.setText(R.string.mode_motion)

            if (!deviceModeSettings.videoRecording) {
                rowBinding.actionText.setText(R.string.common_off)
            } else if (deviceModeSettings.recordPeople && deviceModeSettings.recordUnclassified) {
                rowBinding.actionText.setText(R.string.mode_motion_only)
            } else {
                rowBinding.actionText.setText(R.string.mode_important_only)
            }

            if (deviceModeSettings.videoRecording) {
                rowBinding.titleText.setText(R.string.mode_on)
                // Person-only notifications read as "important only"; any unclassified
                // notification reads as "motion only".
                if (deviceModeSettings.sendPersonNotifications && !deviceModeSettings.sendUnclassifiedNotifications) {
                    rowBinding.subtitleText.setText(R.string.mode_important_only)
                } else if (deviceModeSettings.sendUnclassifiedNotifications) {
                    rowBinding.subtitleText.setText(R.string.mode_motion_only)
                } else {
                    rowBinding.subtitleText.setText(R.string.common_off)
                }
            } else {
                rowBinding.titleText.setText(R.string.mode_watchLive)
                if (deviceModeSettings.watchLive) {
                    rowBinding.subtitleText.setText(R.string.instantTrial_connected)
                } else {
                    rowBinding.subtitleText.setText(R.string.mode_offline)
                }
            }
        }
    }

    /**
     * Rebuilds one row per active camera from the devicesCopy clone whose deviceId matches the
     * camera's uuid, and sends each matched clone again. A camera with no matching entry gets no
     * row.
     */
    private fun resetModeRows() {
        binding.bodyContainer.removeAllViews()
        for (device: Device in modeList) {
            val mode: DeviceModeSettings? = devicesCopy.firstOrNull { device.uuid == it.deviceId }
            if (mode != null) {
                viewModel.updateDeviceModeSettings(mode)
                addModeRow(mode, device)
            }
        }
    }

    /**
     * Only "home" gets the home-modes help type. Every other mode, including away, gets the
     * night-modes one. The help button hidden here is shown again in onResume.
     */
    override fun initViews() {
        addFragment(
            GetHelpFragment.newInstance(
                if (modeSetting.equals("home", ignoreCase = true)) GetHelpFragment.GetHelpType.GET_HELP_TYPE_HOME_MODES
                else GetHelpFragment.GetHelpType.GET_HELP_TYPE_NIGHT_MODES
            ), 1
        )
        host.hideHelpButton()
    }

    /**
     * Sends the switch state straight to the view model.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setNightModeEnabled(isChecked)
    }

    /**
     * The footer applies one setting to all cameras, and the button container switches to
     * per-camera rows. Any other id returns before the divider moves.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.footer_container -> {
                // If any camera can't be configured, the combined view is refused with a 500 ms
                // vibration and a dialog that links to firmware help.
                if (!allModesSelected()) {
                    val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(500)
                    DialogFactory.showSimpleDialog(
                        requireContext(),
                        { SupportLauncher.openUrl(context, getString(R.string.firmware_url)) },
                        null,
                        getString(R.string.device_noSettingsAlert),
                        null,
                        getString(R.string.learnMore),
                        getString(R.string.common_notNow)
                    )
                    return
                }
                if (devices.lastIndex < 0) {
                    return
                }
                // The first entry becomes the template: it is copied into every entry, each entry
                // is sent, and the combined row shows it. devicesCopy is left untouched here.
                val firstDevice: DeviceModeSettings = devices[0]
                for (device in devices) {
                    device.copyFrom(firstDevice)
                    viewModel.updateDeviceModeSettings(device)
                }
                binding.bodyContainer.removeAllViews()
                addModeRow(firstDevice, null)
            }
            R.id.button_container_4 -> {
                resetModeRows()
            }
            else -> return
        }
        // Float halving, so the divider lines up to fractions of a pixel when the user taps.
        val viewCenterX = view.x + view.width / 2f
        val location = viewCenterX - binding.divider.width / 2f
        binding.divider.animate().translationX(location).start()
    }

    /**
     * The binding is created here, so every view access in onViewCreated and after depends on this
     * running first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsDetailBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    /**
     * Sets the header title for the mode. An unknown mode keeps whatever title was there before.
     */
    override fun onResume() {
        super.onResume()
        when (modeSetting) {
            "away" -> {
                host.setHeaderTitle(R.string.violet_configure_mode_away_title)
            }
            "home" -> {
                host.setHeaderTitle(R.string.violet_configure_mode_home_title)
            }
            "night" -> {
                host.setHeaderTitle(R.string.violet_configure_mode_night_title)
            }
        }
        host.showHeader()
        host.showHelpButton(this, true)
    }

    /**
     * Hides the help button before the fragment stops.
     */
    override fun onStop() {
        host.hideHelpButton()
        super.onStop()
    }

    /**
     * Only applies in home mode, when the subscription reports that this camera doesn't record in
     * home mode. It then tracks the event, opens the modal upsell screen and returns true, so the
     * caller skips its sheet. A null subscription never triggers the upsell.
     */
    private fun showUpsellIfNeeded(uuid: String): Boolean {
        if (modeSetting.equals("home", ignoreCase = true)) {
            if (modeStatus?.isRecordingInHomeMode(uuid) == false) {
                val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                SnowplowTracker.trackEvent(UpsellAction.InitPurchaseFlow, UpsellAction.upsell_ps_home_mode, uuid, locationId, null)
                intent.action = "ps_upsell"
                intent.putExtra("extra_locationId", locationId)
                intent.putExtra("extra_deviceUUID", uuid)
                intent.putExtra("ps_upsell_type", UpsellVariant.PSHomeMode.ordinal)
                intent.putExtra("modal", true)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int, modeSettings: String?): ConfigureModeSettingsFragment {
            val fragment = ConfigureModeSettingsFragment()
            val args = Bundle()
            args.putString("mode_setting", modeSettings)
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }
    }
}
