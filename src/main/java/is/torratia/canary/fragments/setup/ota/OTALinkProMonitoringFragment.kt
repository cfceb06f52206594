/*
 * Shows a setup step that offers to link a device to its Pro Monitoring profile, either as a trial
 * or as a paid service. onViewCreated passes the device UUID from the arguments to
 * DeviceDetailViewModel and observes subscription, location and monitoring-setup data. The
 * subscription callback fills eligibleProfile and the label, and the location callback fills
 * planInfo for analytics. The button starts the upgrade; the tappable subtitle skips, and asks for
 * confirmation first when the profile is a trial. When linking succeeds, a confirmation dialog
 * leads to the first flow step, and the view model is asked to refresh its subscription status.
 */
package `is`.torratia.canary.fragments.setup.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import `is`.torratia.canary.R
import app.analytics.SnowplowTracker
import app.billing.Subscription
import app.billing.Subscription2
import app.databinding.PageContentBinding
import analytics.events.OnboardingEvent
import app.api.model.LocationModel
import app.adapters.FlowNavigator.StepListener
import screens.OnboardingScreen
import api.model.UserSession
import app.dialogs.DialogFactory
import app.dialogs.ViewModelFactories
import app.cards.DeviceDetailViewModel

/**
 * This class is used during device setup as part of a setup flow.
 * It is a part of the OTA setup process, and is used to link a device
 * to a Pro Monitoring service or a Pro Monitoring free trial.
 */
class OTALinkProMonitoringFragment : Fragment(), View.OnClickListener {

    /**
     * Set by the hosting flow. Because navigation uses safe calls, a null controller means
     * navigation does nothing.
     */
    var flowController: StepListener? = null
    lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: PageContentBinding
    /**
     * Remains null until subscription data arrives. Until then, isTrial checks take the paid
     * branch and linking does nothing.
     */
    var eligibleProfile: Subscription? = null
    var planInfo: LocationModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this)
        // The subtitle view is the skip control on this page, not only text.
        binding.subtitle.setOnClickListener(this)

        val deviceUuid = arguments?.getString(KEY_UUID)
        val factory = ViewModelFactories.factoryFor(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)[DeviceDetailViewModel::class.java]
        deviceViewModel.devicesUUID.value = deviceUuid
        deviceViewModel.subscription.observe(viewLifecycleOwner) { d -> onDeviceLoaded(d) }
        deviceViewModel.location.observe(viewLifecycleOwner) { d -> onPlanInfoLoaded(d) }
        // Observed without a handler; the current value is read after linking succeeds.
        deviceViewModel.monitoringSetup.observe(viewLifecycleOwner) { }
    }

    private fun onDeviceLoaded(d: Subscription2?) {
        // Takes the Pro Monitoring profile, not the premium one the other link step uses.
        eligibleProfile = d?.proMonitoringProfile
        val device = deviceViewModel.device.value

        if (eligibleProfile?.isTrial == true) {
            // The device name fills the string's placeholder. If the device has not loaded, the
            // argument is null.
            binding.label.text = getString(R.string.ota_setup_pro_monitoring_available_trial, device?.name)
        } else {
            binding.label.text = getString(R.string.add_pro_monitoring_subtitle, device?.name)
        }

        // Runs on every subscription emission, so a repeated value logs the trial screen again.
        if (eligibleProfile?.isTrial == true) SnowplowTracker.trackScreen(OnboardingScreen.LinkTrialInitiate)
    }

    private fun onPlanInfoLoaded(d: LocationModel?) {
        planInfo = d
    }

    override fun onClick(view: View) {
        if (view == binding.button) {
            val event = if (eligibleProfile?.isTrial == true) OnboardingEvent.LinkFreeTrial else OnboardingEvent.LinkService
            // The event is logged before linking, so it is recorded whether or not linking goes
            // ahead.
            SnowplowTracker.trackEvent(event, eligibleProfile?.type, locationId = planInfo?.id)
            observeEligibility()
        } else if (view == binding.subtitle) {
            val event = if (eligibleProfile?.isTrial == true) OnboardingEvent.SkipFreeTrial else OnboardingEvent.SkipLinkService
            SnowplowTracker.trackEvent(event, eligibleProfile?.type, locationId = planInfo?.id)
            if (eligibleProfile?.isTrial == true) {
                SnowplowTracker.trackScreen(OnboardingScreen.LinkTrialSkip)
                // One callback links through onLinkClick, and the other skips to the first flow
                // step.
                DialogFactory.showSimpleDialog(requireContext(), { onLinkClick(it) },
                    { navigateOnSkip(it) },
                    requireContext().getString(R.string.title_are_you_sure),
                    requireContext().getString(R.string.popup_setup_skip_message),
                    requireContext().getString(R.string.popup_setup_skip_exit),
                    requireContext().getString(R.string.popup_setup_skip_continue)
                )
            } else {
                navigateOnSkip(view)
            }
        }
    }

    private fun observeEligibility() {
        eligibleProfile?.subscriptionId?.let {
            // The fragment itself is the lifecycle owner, so this observer outlives the view, and
            // each call adds another one.
            deviceViewModel.upgradeSubscription(it).observe(this) { result ->
                if (result.isSuccess) {
                    val listener = View.OnClickListener { v -> navigateFirst(v) }
                    val userProfile = UserSession.getUser()
                    val titleResourceId = if (eligibleProfile?.isTrial == true) R.string.ota_pro_monitoring_thankyou_trial else R.string.ota_pro_monitoring_linked
                    val deviceName = deviceViewModel.device.value?.name
                    // Fills two placeholders: the device name (null if the device has not loaded
                    // yet) and the signed-in user's email.
                    val message = getString(R.string.your_device_is_linked_check_email, deviceName, userProfile.email)
                    val target = if (eligibleProfile?.isTrial == true) OnboardingScreen.LinkTrialConfirmation else OnboardingScreen.ProMonitoringLinkConfirmation
                    SnowplowTracker.trackScreen(target)
                    DialogFactory.showTitledDialog(
                        requireContext(), listener,
                        getString(titleResourceId), message, getString(R.string.dialog_button_great_thanks), R.drawable.ic_dialog_cancel
                    )
                    // After the confirmation dialog opens, the view model is asked for fresh
                    // subscription status.
                    deviceViewModel.getSubscriptionStatus()
                    // Fetches the device state only when the monitoringSetup value held by the
                    // observer above is exactly true; null or false skip it.
                    if (deviceViewModel.monitoringSetup.value == true) deviceViewModel.fetchDeviceState()
                } else {
                    // On failure, shows a generic error dialog with no listener and no message,
                    // and the user stays on this step.
                    DialogFactory.showTitledDialog(
                        requireContext(), null, getString(R.string.error_occured),
                        null, getString(R.string.dialog_button_ok), R.drawable.ic_error
                    )
                }
            }
        }
    }

    private fun navigateOnSkip(view: View?) {
        flowController?.navigateTo(OTALinkProMonitoringFragment::class.java, StepListener.FlowStep.First)
    }

    /**
     * Goes to the same destination as navigateOnSkip. The view argument is not used.
     */
    private fun navigateFirst(view: View?) {
        flowController?.navigateTo(OTALinkProMonitoringFragment::class.java, StepListener.FlowStep.First)
    }

    private fun onLinkClick(view: View?) {
        observeEligibility()
    }

    companion object {
        private const val KEY_UUID = "uuid"

        @JvmStatic
        fun newInstance(deviceUuid: String): OTALinkProMonitoringFragment {
            val b = Bundle()
            b.putString(KEY_UUID, deviceUuid)
            val fragment = OTALinkProMonitoringFragment()
            fragment.arguments = b
            return fragment
        }
    }
}
