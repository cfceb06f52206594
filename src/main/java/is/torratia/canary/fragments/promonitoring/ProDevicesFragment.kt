/*
 * Lists a location's devices and lets the user set up, link, upgrade or read about pro monitoring
 * for each one. onViewCreated reads the location id from the arguments, gets the view model and
 * passes the id into its locationId. It then observes location, devicesList and subscription,
 * caching the latest location and subscription in lateinit fields that the row callbacks read
 * later. Linking a device calls the view model; on success the fragment asks for fresh readings
 * and subscription state. Several steps set viewModel.locationId again to the same id after a
 * change.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.events.OnboardingEvent as LinkDeviceAction
import app.adapters.DeviceStatusAdapter as ProDevicesAdapter
import app.analytics.SnowplowTracker
import app.billing.Subscription2 as Subscription
import callbacks.SelectionCallbacks
import app.databinding.ProgressListBinding
import app.api.models.Device
import events.LocationChangedEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.upsell.MembershipUpsellFragment
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import app.api.model.LocationModel
import screens.OnboardingScreen as AnalyticsScreen
import app.dialogs.DialogFactory
import app.dialogs.EventBus as EventBusUtils
import app.dialogs.ViewModelFactories
import app.cards.ProDevicesViewModel

class ProDevicesFragment : SettingsFragment(), SelectionCallbacks, MembershipUpsellFragment.SuccessListener {

    /**
     * Stays 0 until onViewCreated reads "location_id". onResume runs after onViewCreated, so the
     * event it posts carries the real id.
     */
    private var locationId: Int = 0
    /**
     * Set only by the location observer. onSubmit and onFilter read location.id, so a tap before
     * the first emission throws UninitializedPropertyAccessException.
     */
    lateinit var location: LocationModel
    lateinit var binding: ProgressListBinding
    lateinit var viewModel: ProDevicesViewModel

    /**
     * Set only by the subscription observer and read by onSubmit and linkDevice, so it has the
     * same first-emission requirement as location.
     */
    lateinit var subscription: Subscription

    /**
     * Keeps the last LiveData from getSubscriptionState so refreshSubscription can detach its
     * observers before replacing it. Without this, each resume would stack another observer.
     */
    private var subscriptionState: LiveData<*>? = null

    override fun initViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProgressListBinding.inflate(inflater)
        // Lets data-binding expressions in the layout observe LiveData from the bound view model.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        host.showCloseButton(false)
        host.showBackButton(true)
        host.setHeaderTitle(R.string.your_pro_services)
        host.setHeaderVisibility(View.VISIBLE)

        EventBusUtils.post(LocationChangedEvent(locationId, requireContext().applicationContext))
        refreshSubscription()
    }

    override fun getScreenName(): String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was not built with arguments. getInt returns 0
        // when the key is absent.
        locationId = requireArguments().getInt("location_id")

        val factory = ViewModelFactories.create(requireContext())
        viewModel = ViewModelProvider(this, factory).get(ProDevicesViewModel::class.java)
        // The id is pushed only after the view model exists; the observers below are attached
        // after it is set.
        viewModel.locationId.setValue(locationId)
        binding.viewModel = viewModel

        setupRecyclerView()
        observeViewModel()

        viewModel.monitoringSetup.observe(viewLifecycleOwner) { }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = ProDevicesAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        viewModel.location.observe(viewLifecycleOwner) { location ->
            this.location = location }
        viewModel.devicesList.observe(viewLifecycleOwner) { proDevices ->
            val deviceAdapter = binding.recyclerView.adapter
            (deviceAdapter as? ProDevicesAdapter)?.apply {
                // Replaces the whole list and redraws every row on each emission.
                items = proDevices; notifyDataSetChanged()
            }
        }
        viewModel.subscription.observe(viewLifecycleOwner) { subscription -> this.subscription = subscription }
        viewModel.monitoringSetup.observe(viewLifecycleOwner) { }
    }

    // The list's rows call SelectionCallbacks: onClear sets up, onSubmit links, onFilter upgrades
    // and onChange opens learn more (see DeviceStatusViewHolder.onClick).
    override fun onClear() {
        // Non-owners get a dialog that names the owner, and the setup flow stops here.
        if (!viewModel.isOwner) {
            DialogFactory.showSimpleDialog(
                requireContext(),
                null, null,
                getString(R.string.access_permission_denied, viewModel.ownerFirstName),
                null, getString(R.string.ok), null
            )
            return
        }

        SnowplowTracker.trackCategoryEvent(
            "pm_settings",
            "pm_set_up",
            value = locationId
        )

        addFragment(AllowNotificationsProSetup.newInstance(locationId), 1)
    }

    override fun onSubmit(deviceUUID: String) {
        // With no pro monitoring profile, nothing is tracked or linked.
        val profile = subscription.proMonitoringProfile ?: return

        if (profile.isTrial) {
            SnowplowTracker.trackScreen(AnalyticsScreen.LinkTrialInitiate)
        }
        // Trial profiles are logged as LinkFreeTrial and all others as LinkService.
        val action = if (profile.isTrial) LinkDeviceAction.LinkFreeTrial else LinkDeviceAction.LinkService
        SnowplowTracker.trackEvent(action, profile.type, locationId = location.id)

        // Looks the row up by UUID in the latest list. If the list is null or nothing matches, no
        // link happens, even though the analytics above were already sent.
        viewModel.devicesList.value
            ?.firstOrNull { it.device.uuid == deviceUUID }
            ?.let { linkDevice(it.device) }
    }

    override fun onFilter(deviceUUID: String) {
        SnowplowTracker.trackEvent(
            UpsellAction.InitPurchaseFlow,
            UpsellAction.upsell_ps_my_services_device,
            deviceUUID,
            location.id
        )

        val fragment = MembershipUpsellFragment
            .newInstance(
                UpsellVariant.ProMonMyServicesDevices,
                locationId,
                deviceUUID
            )
        // Registers this fragment so that onUpsellCompleted is called back after the upsell flow.
        fragment.setListener(this)
        showFragment(fragment)
    }

    override fun onUpsellCompleted(fragment: MembershipUpsellFragment) {
        // Sets the same id again after a completed purchase.
        viewModel.locationId
            .setValue(locationId)
    }

    override fun onChange(deviceUUID: String) {
        addFragment(ProMonitoringLearnMoreFragment.newInstance(locationId, deviceUUID), 1)
    }

    private fun refreshSubscription() {
        // Uses the fragment itself as owner, matching observe(this) below, so this call detaches
        // exactly the observer added by the previous refresh.
        subscriptionState?.removeObservers(this)
        subscriptionState = viewModel.getSubscriptionState().also { state ->
            state.observe(this) {
                // On each emission the same id is set again, and invalidateAll forces every
                // binding expression to be re-evaluated.
                viewModel.locationId.setValue(locationId)
                binding.invalidateAll()
            }
        }
    }

    private fun refreshDevices(deviceID: Int) {
        // Runs only when monitoringSetup is exactly true; false or null does nothing. Each call
        // observes a newly returned LiveData.
        if (viewModel.monitoringSetup.value == true) {
            viewModel.getReadings(locationId, true, deviceID)
                .observe(viewLifecycleOwner) {
                    viewModel.locationId.setValue(locationId)
                }
        }
    }

    private fun linkDevice(device: Device) {
        val profile = subscription.proMonitoringProfile ?: return
        val id = profile.subscriptionId

        // Observed with the fragment as owner, so this observer lives until the fragment is
        // destroyed, not just its view.
        viewModel.addDeviceToSubscription(device, id).observe(this) {
            if (it.isSuccess) {

                // The confirmation dialog only needs to be dismissed
                val confirmationListener = View.OnClickListener { }
                // Trial links log the trial confirmation screen; other links log the pro
                // monitoring confirmation screen.
                val screen = if (profile.isTrial) AnalyticsScreen.LinkTrialConfirmation else AnalyticsScreen.ProMonitoringLinkConfirmation

                SnowplowTracker.trackScreen(screen)

                // Device readings and subscription state are both requested before the
                // confirmation dialog is shown.
                refreshDevices(device.deviceId)
                refreshSubscription()

                DialogFactory.showTitledDialog(
                    requireContext(), confirmationListener,
                    getString(R.string.pm_is_linked),
                    null, null,
                    R.drawable.ic_alert_check
                )
            } else {
                // Any result that is not a success shows a generic error dialog with an OK button.
                DialogFactory.showTitledDialog(
                    requireContext(), null,
                    getString(R.string.error_occured),
                    null,
                    getString(R.string.ok),
                    R.drawable.ic_alert_warning
                )
            }
        }
    }

    /**
     * newInstance stores the id under "location_id", the key onViewCreated reads.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(locationId: Int): ProDevicesFragment =
            ProDevicesFragment()
                .apply { arguments = Bundle()
                    .apply { putInt("location_id", locationId) } }
    }
}
