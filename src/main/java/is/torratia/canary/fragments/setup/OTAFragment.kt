/*
 * Runs a device firmware-update onboarding flow inside a pager that users cannot swipe, backed by
 * FlowNavigator. onResume registers with EventBus and posts a CheckDeviceStatusEvent.
 * startDeviceCheck then refreshes the device through DeviceDetailViewModel, and handleDeviceUpdate
 * reposts the check after 1 or 5 seconds, so polling repeats until onPause unregisters the
 * fragment. Device LiveData updates drive the title and progress bar through updateDeviceStatus,
 * while child steps report back through navigateTo, which picks the next page from the finished
 * step, location permission state and subscription. Troubleshooting mode adds a 30-second
 * reconnect timeout before showing a support dialog.
 */
package `is`.torratia.canary.fragments.setup

import app.adapters.FlowNavigator
import app.adapters.FlowNavigator.StepListener
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import android.Manifest
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import animation.WidthAnimation
import app.billing.Subscription2
import bus.Subscribe
import app.cards.DeviceDetailViewModel
import app.databinding.ViewPagerBinding
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.LocationPermissions
import app.dialogs.ViewModelFactories
import events.CheckDeviceStatusEvent
import events.ModalPopped
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.ota.OTAAwayModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTADeviceBasedUpSellFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofenceFragment
import `is`.torratia.canary.fragments.setup.ota.OTAGeofencePositionFragment
import `is`.torratia.canary.fragments.setup.ota.OTAHomeModeFragment
import `is`.torratia.canary.fragments.setup.ota.OTAInitializeFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkPremiumServiceFragment
import `is`.torratia.canary.fragments.setup.ota.OTALinkProMonitoringFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationMembersFragment
import `is`.torratia.canary.fragments.setup.ota.OTALocationServicesFragment
import `is`.torratia.canary.fragments.setup.ota.OTAMaskingFragment
import `is`.torratia.canary.fragments.setup.ota.OTAPrivacy
import `is`.torratia.canary.fragments.setup.ota.SetupAlmostDoneFragment
import `is`.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment
import `is`.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipFragment
import `is`.torratia.canary.util.AppUtils
import app.api.models.Device
import app.purchase.PurchaseAction
import screens.OnboardingScreen

class OTAFragment : SetUpBaseFragment(), StepListener {
    private lateinit var binding: ViewPagerBinding
    private lateinit var pagerAdapter: FlowNavigator

    /**
     * 30 * 1000 = 30000 ms, the full length of the reconnect timer started by startTimeout, which
     * ticks once per second.
     */
    private val timeoutMillis = 30 * 1000
    private var timer: CountDownTimer? = null

    /**
     * Cached from the subscription LiveData; the masking step in navigateTo returns without moving
     * the pager while this is still null.
     */
    private var premiumState: Subscription2? = null
    private var dialog: AlertDialog? = null
    private lateinit var deviceViewModel: DeviceDetailViewModel
    /**
     * Read from the "key_isTroubleShooting" argument in onViewCreated and cleared once the timeout
     * dialog has been shown, so later polls skip the troubleshooting branch.
     */
    var troubleShooting: Boolean = false
    /**
     * Latest device emitted by the view model; the isOtaComplete observer reuses it, and the final
     * steps of navigateTo dereference it with !!, so it must have arrived before those steps
     * finish.
     */
    private var device: Device? = null
    private var timedOut = false // true if we have timed out
    override fun getScreenName() = ""

    /**
     * Update the device status
     * @param device
     */
    private fun updateDeviceStatus(device: Device) {
        // Activation takes precedence over otaStatus: the bar is set to four quarters, and the
        // return skips the status mapping below. From page 12 the pager moves to page 13 only once
        // isOtaComplete is true, so that observer re-invokes this method to complete the move.
        if (device.deviceActivated) {
            binding.title.text = getString(R.string.setup_ota_allSet)
            animateProgress(4)
            if (binding.pager.currentItem == 12) {
                if (deviceViewModel.isOtaComplete.value == true) {
                    SnowplowTracker.trackScreen(OnboardingScreen.UpdateSuccessful)
                    fragmentNavigator.setHeaderTitle(R.string.executionStatus_successful_description)
                    binding.pager.currentItem = 13
                }
            }
            return
        }
        // Lowercasing makes matching case-insensitive. Progress is in quarters of the screen
        // width: inactive/init 1, downloading 2, verified/complete/online_mgr 3. A null or
        // unlisted status matches no branch and leaves the title and bar unchanged.
        when (device.otaStatus?.lowercase()) {
            "complete",
            "online_mgr" -> {
                binding.title.text = getString(R.string.setup_almostDone_title)
                animateProgress(3)
            }
            "downloading" -> {
                binding.title.text = getString(R.string.setup_ota_inProgress_title)
                animateProgress(2)
            }
            "verified" -> {
                binding.title.text = getString(R.string.setup_ota_verifyingUpdate_title)
                animateProgress(3)
            }
            "inactive",
            "init" -> {
                binding.title.text = getString(R.string.setup_ota_readyToUpdate_title)
                animateProgress(1)
            }
        }
    }

    /**
     * Process Device update result
     * @param result
     */
    private fun handleDeviceUpdate(result: Result<Device>) {
        // A failed refresh retries after 5 seconds instead of the normal 1-second poll interval.
        if (result.isFailure) {
            EventBus.postDelayed(CheckDeviceStatusEvent(), 5000L)
            return
        }

        val device = result.getOrNull() as Device
        if (result.exceptionOrNull() != null) {
            EventBus.postDelayed(CheckDeviceStatusEvent(), 5000L)
            return
        }

        // Keeps the view model's UUID in step with the device just fetched.
        deviceViewModel.devicesUUID.value = device.uuid
        if (device.deviceActivated) {
            if (troubleShooting) {
                // In troubleshooting mode an online device shows the support dialog and returns
                // before reposting, which ends polling for this round.
                if (device.online) {
                    Analytics.logEvent("device_offline", "step_three_success")
                    DialogFactory.showSupportDialog(requireContext(), device.online)
                    return
                } else {
                    // Offline before the timer has expired starts the timeout and keeps polling.
                    // After onFinish sets timedOut, the next offline result shows the failure
                    // message and dialog and logs the outcome.
                    if (timedOut) {
                        showLoading(false, getString(R.string.setup_ota_device_didnt_reconnect_title))
                        DialogFactory.showSupportDialog(requireContext(), device.online)
                        troubleShooting = false
                        if (device.online) {
                            Analytics.logEvent("device_offline", "step_three_success")
                        } else {
                            Analytics.logEvent("device_offline", "step_three_failure")
                        }
                    } else {
                        startTimeout()
                    }
                }
            }
        }
        // Reposting after 1 second keeps the status loop running while the fragment is registered
        // on the bus.
        EventBus.postDelayed(CheckDeviceStatusEvent(), 1000L)
    }

    /**
     * Set up a timer to stop waiting if i dont finish
     */
    private fun startTimeout() {
        // onTick keeps the loading message visible about once per second. onFinish marks the
        // timeout and calls startDeviceCheck directly rather than through the bus.
        timer = object : CountDownTimer(timeoutMillis.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                showLoading(true, getString(R.string.setup_ota_device_didnt_reconnect_title))
            }

            override fun onFinish() {
                timedOut = true
                startDeviceCheck(CheckDeviceStatusEvent())
            }
        }
        timer?.start()
    }

    /**
     * Jump to page 11 of the flow without animation
     */
    private fun goToNextStep() {
        // Used as the fallback page when no upsell applies after masking or linking.
        binding.pager.setCurrentItem(11, false)
    }

    /**
     * Update the animation
     * @param width
     */
    private fun animateProgress(width: Int) {
        val size = Point()
        val display: Display

        // Returns silently when the fragment has no activity, leaving the bar as it is.
        display = activity?.windowManager?.defaultDisplay ?: return
        display.getSize(size)
        val screenWidth = size.x
        // Integer division happens before multiplying. Example: 1080 px wide, width 3 gives 270 *
        // 3 = 810 px, and a 1081 px screen gives the same 810.
        val animateWidth: Int = ((screenWidth / 4) * width)

        // Repeated polls with an unchanged status would otherwise restart the same animation every
        // second.
        if (animateWidth == binding.divider.width) {
            return
        }

        val animation = WidthAnimation(binding.divider, animateWidth)
        // The bar animates to its target width over 500 ms.
        animation.duration = 500
        binding.divider.startAnimation(animation)
    }

    /**
     * Start the device status update
     * @param checkDeviceStatus
     */
    @Subscribe
    fun startDeviceCheck(checkDeviceStatus: CheckDeviceStatusEvent) {
        // Observes the LiveData returned by refreshDevice with the view lifecycle, so it needs the
        // view to exist. Each result is passed to handleDeviceUpdate, which schedules the next
        // check.
        deviceViewModel.refreshDevice().observe(viewLifecycleOwner) { ageClient ->
            handleDeviceUpdate(ageClient)
        }
    }

    /**
     * Any ModalPopped event, including a null one, restores the header, for example after
     * onGetHelpClicked has opened a modal.
     */
    @Subscribe
    fun onRetryClick(modalPopped: ModalPopped?) {
        fragmentNavigator.restoreHeader()
    }

    override fun onGetHelpClicked() {
        // Opens the OTA help screen over the flow and tells the navigator that a modal is now
        // open.
        addFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_OTA), 1)
        fragmentNavigator.onModalOpened()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewPagerBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The timer is cancelled only on detach, not on pause, so a running timeout can still fire
     * onFinish while the fragment is paused.
     */
    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        fragmentNavigator.resetRightButton()
        // Pairs with the register call in onResume; while unregistered, posted check events do not
        // reach startDeviceCheck.
        EventBus.unregister(this)
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        EventBus.register(this)
        fragmentNavigator.resetRightButton()
        fragmentNavigator.showBackButton()
        fragmentNavigator.setHelpButtonListener(this, true)
        fragmentNavigator.setHeaderTitle(R.string.setup_home_title)
        // Posting immediately restarts polling every time the fragment resumes.
        EventBus.post(CheckDeviceStatusEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys must match those written by newInstance; a missing argument means not
        // troubleshooting.
        troubleShooting = arguments?.getBoolean("key_isTroubleShooting", false) ?: false
        deviceViewModel = ViewModelProvider(this, ViewModelFactories.deviceViewModelFactory(requireContext())).get(DeviceDetailViewModel::class.java)
        binding.container.clipToOutline = true

        // The UUID comes from the "device_uri" argument, and the adapter below receives it, or an
        // empty string if none was extracted.
        deviceViewModel.devicesUUID.value = AppUtils.extractUuid(arguments?.getString("device_uri"))

        fragmentNavigator.restoreHeader()
        pagerAdapter = FlowNavigator(deviceViewModel.devicesUUID.value ?: "", childFragmentManager, viewLifecycleOwner.lifecycle)
        pagerAdapter.listener = this

        binding.pager.adapter = pagerAdapter

        // With swiping disabled, pages change only through navigateTo and updateDeviceStatus.
        binding.pager.setUserInputEnabled(false)
        deviceViewModel.device.observe(viewLifecycleOwner) { ageClient ->

            device = ageClient
            updateDeviceStatus(ageClient)
        }

        deviceViewModel.subscription.observe(viewLifecycleOwner) { premiumState ->
            this@OTAFragment.premiumState = premiumState
        }

        // Re-runs the status update when completion arrives separately from a device emission, so
        // the page 12 to 13 move is not missed.
        deviceViewModel.isOtaComplete.observe(viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                device?.let {
                    updateDeviceStatus(it)
                }
            }
        }

        deviceViewModel.associatedDevices.observe(viewLifecycleOwner) { }

        SnowplowTracker.trackScreen(OnboardingScreen.InitiateFirmware)
    }
    /**
     * fragment is the class of the step that just finished, and the matching branch chooses the
     * next page. index matters only for the geofence step.
     */
    override fun navigateTo(fragment: Class<out Fragment?>, index: StepListener.FlowStep) {
        when (fragment) {
            OTAInitializeFragment::class.java -> {
                SnowplowTracker.trackScreen(OnboardingScreen.AwayMode)
                binding.pager.currentItem = 1
            }

            OTAAwayModeFragment::class.java -> {
                SnowplowTracker.trackScreen(OnboardingScreen.HomeMode)
                binding.pager.currentItem = 2
            }

            OTAHomeModeFragment::class.java -> {
                when {
                    // When the location rationale should be shown, page 3 is skipped and the pager
                    // jumps straight to page 4. A missing permission goes to page 3, and any other
                    // case goes to page 4.
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                        binding.pager.setCurrentItem(4, false)
                        SnowplowTracker.trackScreen(OnboardingScreen.LocationMembers)
                    }

                    LocationPermissions.isLocationPermissionMissing(requireContext()) -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.LocationServices)
                        binding.pager.currentItem = 3
                    }

                    else -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.ConfirmGeofence)
                        binding.pager.setCurrentItem(4, false)
                    }
                }
            }

            OTALocationServicesFragment::class.java -> {
                // If permission is still missing after the location services page, both geofence
                // pages are skipped and the pager goes to page 6.
                if (LocationPermissions.isLocationPermissionMissing(requireContext())) {
                    SnowplowTracker.trackScreen(OnboardingScreen.LocationMembers)
                    binding.pager.setCurrentItem(6, false)
                } else {
                    SnowplowTracker.trackScreen(OnboardingScreen.ConfirmGeofence)
                    binding.pager.currentItem = 4
                }
            }

            OTAGeofenceFragment::class.java -> {
                // FlowStep.First opens the geofence position page 5; any other step goes directly
                // to page 6.
                when (index) {
                    StepListener.FlowStep.First -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.EditGeofence)
                        binding.pager.currentItem = 5
                    }

                    else -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.LocationMembers)
                        binding.pager.setCurrentItem(6, false)
                    }
                }
            }

            OTAGeofencePositionFragment::class.java -> {
                SnowplowTracker.trackScreen(OnboardingScreen.LocationMembers)
                binding.pager.currentItem = 6
            }

            OTALocationMembersFragment::class.java -> {
                SnowplowTracker.trackScreen(OnboardingScreen.Privacy)
                binding.pager.currentItem = 7
            }

            OTAPrivacy::class.java -> {
                SnowplowTracker.trackScreen(OnboardingScreen.Masking)
                binding.pager.currentItem = 8
            }

            OTAMaskingFragment::class.java -> {
                val premiumState = premiumState ?: return
                val serviceProfiles = premiumState.activeServiceProfiles
                val proMonitoringProfiles = premiumState.proMonitoringProfiles
                val serialNumber = deviceViewModel.device.value?.serialNumber
                val deviceUuid = deviceViewModel.device.value?.uuid
                // The first matching condition wins. Example: active service profiles with no
                // membership for this serial go to page 9. Otherwise, pro monitoring profiles with
                // no active profile for this UUID go to page 10. Otherwise, no membership plus
                // premium and Recurly profiles go to page 12, and anything else goes to page 11.
                when {
                    serviceProfiles.isNotEmpty() && !premiumState.hasMembershipForDevice(serialNumber) -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.LinkPremiumUpsell)
                        binding.pager.currentItem = 9
                    }

                    proMonitoringProfiles.isNotEmpty() && !premiumState.hasActiveProfileForDevice(deviceUuid) -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.LinkPremiumUpsell)
                        binding.pager.setCurrentItem(10, false)
                    }

                    !premiumState.hasMembershipForDevice(serialNumber) && premiumState.hasPremiumServiceProfile() && premiumState.hasRecurlyProfile() -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.PremiumUpsell)
                        binding.pager.setCurrentItem(12, false)
                    }

                    else -> goToNextStep()
                }
            }

            OTALinkPremiumServiceFragment::class.java -> {
                // From here on, the live subscription value is read from the view model rather
                // than the cached premiumState; a null value leaves the pager where it is.
                deviceViewModel.devicesUUID.value = device?.uuid
                val subscription = deviceViewModel.subscription.value ?: return
                val proMonitoringProfiles = subscription.proMonitoringProfiles
                val deviceUuid = deviceViewModel.device.value?.uuid
                when {
                    // Offers pro monitoring linking only when such profiles exist but none is
                    // active for this device UUID.
                    proMonitoringProfiles.isNotEmpty() && !subscription.hasActiveProfileForDevice(deviceUuid) -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.LinkProMonitoringUpsell)
                        binding.pager.currentItem = 10
                    }

                    else -> goToNextStep()
                }
            }

            OTALinkProMonitoringFragment::class.java -> {
                deviceViewModel.devicesUUID.value = device?.uuid
                val subscription = deviceViewModel.subscription.value ?: return
                val activeServiceProfiles = subscription.activeServiceProfiles
                val serialNumber = deviceViewModel.device.value?.serialNumber
                when {
                    // Check if the device has a membership or an active service profile
                    !subscription.hasMembershipForDevice(serialNumber) && subscription.hasRecurlyProfile() && activeServiceProfiles.isEmpty() -> {
                        SnowplowTracker.trackScreen(OnboardingScreen.PremiumUpsell)
                        binding.pager.setCurrentItem(12, false)
                    }

                    else -> goToNextStep()
                }
            }

            OTADeviceBasedUpSellFragment::class.java -> {
                // The upsell step ends the pager flow by adding the completion screen for the
                // current device.
                addFragment(OTACompleteFragment.newInstance(device!!.uuid), 1)
            }

            SetupAlmostDoneFragment::class.java -> {
                val premiumState = deviceViewModel.subscription.value ?: return
                // A device with a membership goes to the completion screen and logs the start of
                // the purchase flow; otherwise the membership screen is added instead.
                if (premiumState.hasMembershipForDevice(device?.serialNumber)) {
                    SnowplowTracker.trackEvent(PurchaseAction.InitPurchaseFlow)
                    addFragment(OTACompleteFragment.newInstance(device!!.uuid), 1)
                } else {
                    addFragment(SelviLinMembershipFragment.newInstance(device!!.uuid), 1)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the raw URI and troubleshooting flag under the keys read in onViewCreated; a null
         * URI is passed on to AppUtils.extractUuid.
         */
        @JvmStatic
        fun newInstance(deviceUri: String?, isTroubleShooting: Boolean): OTAFragment {
            val fragment = OTAFragment()
            val args = Bundle()
            args.putString("device_uri", deviceUri)
            args.putBoolean("key_isTroubleShooting", isTroubleShooting)
            fragment.arguments = args
            return fragment
        }
    }
}
