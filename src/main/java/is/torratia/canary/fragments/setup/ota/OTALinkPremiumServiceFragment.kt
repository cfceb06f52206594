/*
 * Shows a setup step that offers to link a device to its premium service profile, either as a
 * trial or as a paid plan. onViewCreated takes the device UUID that newInstance stored in the
 * arguments, gives it to DeviceDetailViewModel, and observes subscription and location data. Those
 * callbacks fill eligibleProfile and planInfo, which the click handler later reads for analytics
 * and linking. The primary button upgrades the profile's subscription and, on success, shows a
 * confirmation dialog that moves the flow to its first step. The secondary button skips, and asks
 * for confirmation first when the profile is a trial.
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
import app.databinding.RelativeButtonsBinding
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
 * to a premium plan or a free trial.
 */
class OTALinkPremiumServiceFragment : Fragment(), View.OnClickListener {
    /**
     * Set by whoever hosts the flow. Every navigation call goes through a safe call, so while this
     * is null the navigation does nothing.
     */
    var flowController: StepListener? = null
    lateinit var deviceViewModel: DeviceDetailViewModel
    private lateinit var binding: RelativeButtonsBinding
    /**
     * Stays null until subscription data arrives. While it is null, every isTrial check takes the
     * paid branch and linking does nothing, because there is no subscriptionId.
     */
    var eligibleProfile: Subscription? = null
    /**
     * Read only to attach a location id to analytics events, and a null model passes a null id.
     */
    var planInfo: LocationModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RelativeButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)

        // Read with the same key newInstance writes. It is null if the fragment was built without
        // newInstance.
        val devicesUuid = arguments?.getString(KEY_UUID)
        val factory = ViewModelFactories.factoryFor(requireContext())
        deviceViewModel = ViewModelProvider(this, factory)[DeviceDetailViewModel::class.java]
        deviceViewModel.devicesUUID.value = devicesUuid
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and get the
        // latest value again when a new view is created.
        deviceViewModel.subscription.observe(viewLifecycleOwner) { device -> onDeviceLoaded(device) }
        deviceViewModel.location.observe(viewLifecycleOwner) { device -> onPlanInfoLoaded(device) }
    }

    private fun onDeviceLoaded(d: Subscription2?) {
        val devices = d?.activeServiceProfiles
        eligibleProfile = d?.premiumServiceProfile
        // Counts the active profiles, falling back to 0 when the subscription or its list is null.
        val numDevices = devices?.size ?: 0

        // Read from the current value of a LiveData this fragment does not observe, so it can be
        // null if the device has not loaded yet.
        val deviceTypeName = deviceViewModel.device.value?.deviceType?.name

        if (eligibleProfile?.isTrial == true) {
            binding.titleText.text = getString(R.string.ota_setup_congratulations)
            binding.subtitleText.text = String.format(getString(R.string.link_a_trial_to_this_device), deviceTypeName)
        } else {
            // For example, with 2 active profiles the quantity 2 picks the plural form and also
            // fills its placeholder, giving a title for two subscribed devices.
            binding.titleText.text = resources.getQuantityString(R.plurals.ota_setup_congratulations_subscribed, numDevices, numDevices)
            binding.subtitleText.text = String.format(getString(R.string.link_a_plan_to_this_device), deviceTypeName)
        }

        // Runs on every subscription emission, so a repeated value logs the trial screen again.
        if (eligibleProfile?.isTrial == true) SnowplowTracker.trackScreen(OnboardingScreen.LinkTrialInitiate)
    }

    private fun onPlanInfoLoaded(d: LocationModel?) {
        planInfo = d
    }

    fun navigateOnSkip(view: View?) {
        flowController?.navigateTo(OTALinkPremiumServiceFragment::class.java, StepListener.FlowStep.First)
    }

    override fun onClick(view: View) {
        if (view == binding.primaryButton) {
            val event = if (eligibleProfile?.isTrial == true) OnboardingEvent.LinkFreeTrial else OnboardingEvent.LinkService
            // The event is logged before linking starts, so it is recorded even when linking fails
            // or there is no subscriptionId.
            SnowplowTracker.trackEvent(event, eligibleProfile?.type, locationId = planInfo?.id)
            observeDevice()
        } else if (view == binding.secondaryButton) {
            val event = if (eligibleProfile?.isTrial == true) OnboardingEvent.SkipFreeTrial else OnboardingEvent.SkipLinkService
            SnowplowTracker.trackEvent(event, eligibleProfile?.type, locationId = planInfo?.id)
            if (eligibleProfile?.isTrial == true) {
                SnowplowTracker.trackScreen(OnboardingScreen.LinkTrialSkip)
                // Of the two callbacks, one links the trial through onFreeTrialLinkRequested and
                // the other skips to the first flow step.
                DialogFactory.showSimpleDialog(requireContext(), { onFreeTrialLinkRequested(it) },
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

    /**
     * The observer is registered with the fragment as its lifecycle owner, not the view, and a new
     * one is added on each call.
     */
    private fun observeDevice() {
        eligibleProfile?.subscriptionId?.let {
            deviceViewModel.upgradeSubscription(it).observe(this) { result: Result<*> -> this.showLinkConfirmation(result) }
        }
    }

    private fun showLinkConfirmation(result: Result<*>) {
        // A failed result shows nothing, and the user stays on this step.
        if (result.isSuccess) {
            val listener = View.OnClickListener { v -> navigateFirst(v) }
            val userProfile = UserSession.getUser()
            val titleResourceId = if (eligibleProfile?.isTrial == true) R.string.ota_setup_premium_service_thankyou_free_trial else R.string.ota_setup_premium_service_linked
            // Inserts the signed-in user's email from UserSession into the message.
            val message = String.format(
                getString(R.string.you_now_have_premium_service_features),
                userProfile.email
            )
            val target = if (eligibleProfile?.isTrial == true) OnboardingScreen.LinkTrialConfirmation else OnboardingScreen.PremiumLinkConfirmation
            SnowplowTracker.trackScreen(target)
            // The listener passed here sends the flow to its first step when the dialog button is
            // tapped.
            DialogFactory.showTitledDialog(requireContext(), listener,
                getString(titleResourceId), message, getString(R.string.dialog_button_great_thanks), R.drawable.ic_dialog_cancel)
        }
    }

    private fun navigateFirst(view: View?) {
        this.flowController?.navigateTo(OTALinkPremiumServiceFragment::class.java, StepListener.FlowStep.First)
    }

    private fun onFreeTrialLinkRequested(view: View?) {
        observeDevice()
    }

    companion object {
        private const val KEY_UUID = "uuid"

        @JvmStatic
        fun newInstance(deviceUuid: String): OTALinkPremiumServiceFragment {
            val b = Bundle()
            b.putString(KEY_UUID, deviceUuid)

            val fragment = OTALinkPremiumServiceFragment()
            fragment.arguments = b

            return fragment
        }
    }
}
