/*
 * Shows the service settings for one location and sends its taps to the matching sub-screen,
 * dialog, phone dialer or purchase flow. The location ID arrives as the "location_id" argument.
 * onViewCreated copies it into a field and into the view model's locationID, which the
 * data-binding layout reads through binding.viewModel. A single onClick handler branches on the
 * tapped view's ID and reads the view model's owner, setup, device and connection values before
 * deciding where to go, logging analytics along the way. onCreateView must run first because it
 * creates the binding that onViewCreated, onResume and the click wiring all use.
 */
package `is`.torratia.canary.fragments.settings.manageservices

import app.analytics.Analytics
import app.analytics.SnowplowTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ManageServiceSettingsFragmentBinding
import events.LocationChangedEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.promonitoring.AllowNotificationsProSetup
import `is`.torratia.canary.fragments.promonitoring.PauseProMonitoringFragment
import `is`.torratia.canary.fragments.promonitoring.ProDevicesFragment
import `is`.torratia.canary.fragments.promonitoring.ProEmergencyContactsFragment
import `is`.torratia.canary.fragments.settings.AudioAlertsFragment
import `is`.torratia.canary.fragments.settings.PremiumServiceDevicesFragment
import `is`.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment
import `is`.torratia.canary.fragments.settings.SafetrekSettingsFragment
import `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.upsell.MembershipUpsellFragment
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import app.dialogs.DialogFactory
import app.dialogs.EventBus

/**
 * Settings screen for Manage Services
 */
@AndroidEntryPoint
class ManageServicesFragment : Hilt_ManageServicesFragment(), View.OnClickListener, MembershipUpsellFragment.SuccessListener {
    /**
     * Fragment-scoped view model from viewModels(); the binding reads it, and onClick checks its
     * LiveData values at tap time instead of caching them.
     */
    private val viewModel: ManageServiceSettingsViewModel by viewModels()

    /**
     * Holds 0 until onViewCreated reads the argument; every navigation, analytics call and event
     * in this class passes this value, so it must be set before any click can arrive.
     */
    private var locationId: Int = 0
    override fun getScreenName(): String = "service_settings"

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why the click wiring and binding setup wait for onViewCreated.
     */
    private lateinit var binding: ManageServiceSettingsFragmentBinding

    // No-op observers; they only keep the LiveData active while the view is shown.
    private fun observeLiveData() {
        viewModel.safeTrekConnected.observe(
            viewLifecycleOwner) {
        }

        viewModel.proMonSetupIncomplete.observe(viewLifecycleOwner) {
        }

        viewModel.hasProMonDevice.observe(viewLifecycleOwner) {

        }
    }

    /**
     * Makes this fragment the listener for each listed view, so all their taps arrive in onClick
     * and are told apart there by view ID.
     */
    private fun bindClickListeners() {
        binding.settingsRow.saveButton.setOnClickListener(this)
        binding.settingsItem.addressField.setOnClickListener(
            this)
        binding.settingsItem.cityField.setOnClickListener(
            this)
        binding.settingsItem.zipField.setOnClickListener(this)
        binding.settingsItem.nameField.setOnClickListener(this)
        binding.settingsItem.label.setOnClickListener(this)
        binding.serviceSettings.saveButton.setOnClickListener(this)
        binding.header.actionsLayout.setOnClickListener(this)
        binding.header.serviceSettingsName.setOnClickListener(this)
        binding.header.passwordField.setOnClickListener(this)
        binding.header.emailField.setOnClickListener(this)
        binding.header.serviceLayout.setOnClickListener(this)
        binding.header.progressbar.setOnClickListener(this)
        // The help view is looked up by ID with a safe call, so a header layout without it simply
        // gets no listener instead of failing.
        binding.header.root.findViewById<View>(R.id.pro_mon_help)?.setOnClickListener(this)
    }

    /**
     * Called back through the setListener registration made in the two upsell branches; it writes
     * the current ID back into locationID after a purchase flow.
     */
    override fun onUpsellCompleted(fragment: MembershipUpsellFragment) {
        viewModel.locationID.value = locationId
    }

    /**
     * Branches on the tapped view's ID; a view whose ID matches no branch falls through the when
     * and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.pro_mon_pause -> {
                addFragment(PauseProMonitoringFragment.newInstance(locationId), true)
            }
            R.id.pro_mon_learn_more -> {
                SnowplowTracker.trackCategoryEvent("pm_settings", "pm_get_now_activate", value = locationId)
                addFragment(ProMonitoringLearnMoreFragment.newInstance(locationId, null), true)

            }
            R.id.audio_alerts -> {
                addFragment(AudioAlertsFragment.newInstance(locationId), true)
            }
            R.id.pro_mon_set_pause -> {
                // Only an explicit false blocks here; a null owner flag is treated like an owner
                // and continues to the setup check.
                if (viewModel.sameLocationOwner.value == false) {
                    DialogFactory.showSimpleDialog(requireContext(),
                        null,
                        null,
                        getString(R.string.pro_mon_non_owner2,
                            viewModel.locationOwner.value?.fullName),
                        null,
                        getString(R.string.ok),
                        null)
                    return
                }
                // While monitoring set-up is incomplete, this row opens the notification setup
                // screen instead of toggling. The toggle below runs only when set-up is complete
                // or its state is still null.
                if (viewModel.proMonSetupIncomplete.value == true) {
                    addFragment(AllowNotificationsProSetup.newInstance(locationId), true)
                    return
                }
                // The switch is flipped before the view model is told, and the analytics branch
                // reads the switch afterwards: a switch that was off becomes checked and logs
                // "pm_enabled", one that was on logs "pm_disabled".
                binding.header.serviceSwitch.toggle()
                viewModel.toggleProMonPause()
                if (binding.header.serviceSwitch.isChecked) SnowplowTracker.trackCategoryEvent(
                    "pm_settings",
                    "pm_enabled",
                    value = locationId)
                else SnowplowTracker.trackCategoryEvent("pm_settings",
                    "pm_disabled",
                    value = locationId)

            }
            R.id.pro_mon_devices -> {
                // Having a device always opens the device list, even for a non-owner. The owner
                // check below applies only when there is no device and monitoring set-up is
                // incomplete.
                if (viewModel.hasProMonDevice.value == true) {
                    Analytics.trackScreen("pm_devices")
                    SnowplowTracker.trackCategoryEvent("pm_settings",
                        "pm_device_view",
                        value = locationId)
                    addFragment(ProDevicesFragment.newInstance(locationId), true)

                    return
                }
                // A null value counts as set up, so it falls through to the device list.
                if (viewModel.proMonSetupIncomplete.value == true) {
                    // With set-up incomplete, a non-owner gets the pro_mon_non_owner message,
                    // while the pause row above uses pro_mon_non_owner2 for the same owner check.
                    if (viewModel.sameLocationOwner.value == false) {
                        DialogFactory.showSimpleDialog(requireContext(),
                            null,
                            null,
                            getString(R.string.pro_mon_non_owner,
                                viewModel.locationOwner.value?.fullName),
                            null,
                            getString(R.string.ok),
                            null)
                    } else {
                        addFragment(AllowNotificationsProSetup.newInstance(locationId), true)
                    }
                } else {
                    Analytics.trackScreen("pm_devices")
                    SnowplowTracker.trackCategoryEvent("pm_settings",
                        "pm_device_view",
                        value = locationId)
                    addFragment(ProDevicesFragment.newInstance(locationId), true)
                }
            }
            R.id.pro_mon_emergency_contacts -> {
                // As with pause, only a definite false shows the dialog; a null owner value opens
                // emergency contacts.
                if (viewModel.sameLocationOwner.value == false) {
                    DialogFactory.showSimpleDialog(requireContext(),
                        null,
                        null,
                        getString(R.string.pro_mon_non_owner2,
                            viewModel.locationOwner.value?.fullName),
                        null,
                        getString(R.string.ok),
                        null)
                } else {
                    SnowplowTracker.trackCategoryEvent("pm_settings",
                        "pm_em_contact",
                        value = locationId)
                    addFragment(ProEmergencyContactsFragment.newInstance(locationId), true)
                }
            }
            R.id.pro_mon_help -> {
                replaceFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_SETTINGS))
            }
            R.id.pro_mon_upsell -> {
                SnowplowTracker.trackEvent(
                    UpsellAction.InitPurchaseFlow,
                    UpsellAction.upsell_pm_my_services,
                    locationId = locationId)
                // The listener is registered before the upsell fragment is pushed, so a purchase
                // completed there can reach onUpsellCompleted.
                val fragment = MembershipUpsellFragment.newInstance(
                    UpsellVariant.ProMonMyServices,
                    locationId,
                    null)
                fragment.setListener(this)
                replaceFragment(fragment)
            }
            R.id.premium_learn_more -> {
                addFragment(
                    PremiumServiceLearnMoreFragment.newInstance(locationId, null),
                    true)
            }
            R.id.premium_upsell -> {
                SnowplowTracker.trackEvent(
                    UpsellAction.InitPurchaseFlow,
                    UpsellAction.upsell_ps_my_services,
                    locationId = locationId)
                val fragment = MembershipUpsellFragment.newInstance(
                    UpsellVariant.PSMyServices,
                    locationId,
                    null)
                fragment.setListener(this)
                replaceFragment(fragment)
            }
            R.id.premium_help -> {
                SnowplowTracker.trackCategoryEvent("membership",
                    "membership_help_content",
                    value = locationId)
                // Help screens for the two service types differ only in the GetHelpType passed in.
                replaceFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PREMIUM_SERVICE_SETTINGS))
            }
            R.id.premium_service_devices -> {
                Analytics.trackScreen("premium_service_devices")
                SnowplowTracker.trackCategoryEvent("membership", "membership_device_view", value = locationId)
                addFragment(PremiumServiceDevicesFragment.newInstance(locationId), true)
            }
            R.id.incident_support -> {
                SnowplowTracker.trackCategoryEvent("membership",
                    "contact_incident_support",
                    "membership_settings",
                    value = locationId)
                Analytics.trackScreen("incident_support")
                // The positive button opens the dialer with the support number, and the negative
                // button runs onNoOpClick, which adds no action of its own.
                DialogFactory.showSimpleDialog(requireContext(),
                    { dialSupport() },
                    { onNoOpClick() },
                    requireContext().getString(R.string.incident_support_title),
                    requireContext().getString(R.string.incident_support_message),
                    requireContext().getString(R.string.incident_action),
                    requireContext().getString(R.string.cancel_action))
            }
            R.id.safetrek_button -> {
                SnowplowTracker.trackCategoryEvent("membership",
                    "safety_button",
                    value = locationId)
                // Only a definite true opens the in-place settings screen; false or null launches
                // the intro flow in a separate activity.
                if (viewModel.safeTrekConnected.value == true) {
                    addFragment(SafetrekSettingsFragment(), true)
                } else {
                    // The intro is started as SettingsFragmentStackActivity with action
                    // "safetrek_intro" and a "noonlight" extra set to true.
                    val editIntent = Intent(activity,
                        SettingsFragmentStackActivity::class.java)
                    editIntent.action = "safetrek_intro"
                    editIntent.putExtra("noonlight",
                        true)
                    startActivity(editIntent)
                    // Applied right after startActivity so the new activity slides in from the
                    // bottom while this one stays still; the safe call skips it when the fragment
                    // has no activity.
                    activity?.overridePendingTransition(
                        R.anim.anim_slide_in_bottom,
                        R.anim.anim_static)
                }
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment system adds the returned root to
        // the container itself.
        binding = ManageServiceSettingsFragmentBinding.inflate(
            inflater,
            container,
            false)
        // Lets LiveData expressions in the layout update the views while this owner is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Reapplies the host's header, back button, title and empty menu on every resume, because
     * another screen pushed on the same host may have changed them.
     */
    override fun onResume() {
        super.onResume()
        host.setHeaderVisible(false)
        host.setBackVisible(true)
        host.setHeaderTitle(R.string.service_settings_list_title)
        host.setToolbarMenu(0)
        // Announces the location on every resume, including returns from sub-screens, so listeners
        // of LocationChangedEvent see this location again.
        EventBus.post(LocationChangedEvent(locationId, requireActivity().applicationContext))
        // Re-sends the same ID to the view model each time the screen comes back, then forces the
        // binding to re-evaluate every expression.
        viewModel.locationID.value = locationId
        binding.invalidateAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no argument bundle was set; newInstance always sets one, and
        // a missing key reads as 0.
        locationId = requireArguments().getInt("location_id")
        viewModel.locationID.value = locationId
        // The view model is attached to the binding before the observers and listeners are set up,
        // so the first layout pass already has data.
        binding.viewModel = viewModel
        observeLiveData()
        bindClickListeners()

    }

    override fun initViews() {

    }

    // addFragment(fragment, true) and replaceFragment(fragment): StackFragment's addFragment, sliding in.
    private fun addFragment(fragment: Fragment?, animated: Boolean) = addFragment(fragment, if (animated) 1 else 0)
    private fun replaceFragment(fragment: Fragment?) = addFragment(fragment, 1)

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private fun dialSupport() {
        val callIntent = Intent(Intent.ACTION_DIAL,
            Uri.fromParts("tel",
                "+15555550123",
                null))
        requireContext().startActivity(callIntent)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.

         * @return A new instance of ManageServicesFragment.
         */
        @JvmStatic
        fun newInstance(locationId: Int): ManageServicesFragment {
            val fragment = ManageServicesFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passed as the incident dialog's negative action; it returns Unit and has no other
         * effect.
         */
        private fun onNoOpClick(): Unit = Unit
    }
}
