/*
 * Shows the devices of one subscription, picked by the "location_id" argument, in a RecyclerView
 * whose adapter the ServicePlansViewModel owns. onViewCreated reads the id, takes a cached
 * Subscription from SubscriptionDatabaseService for the header, then observes the view model's
 * fetch, which replaces location and passes the fresh data to the view model. The fragment hands
 * itself to initAdapter, so the TextCallbacks methods act on a device UUID: onSearch opens a
 * membership upsell, onDismiss a learn-more screen and onRename changes the plan and then opens a
 * success screen. Each callback forwards locationId, so it must be set first.
 */
package `is`.torratia.canary.fragments.settings

import app.analytics.Analytics
import app.analytics.SnowplowTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.TextCallbacks
import dagger.hilt.android.AndroidEntryPoint
import services.database.DeviceDatabase
import services.database.SubscriptionDatabaseService
import app.databinding.RecyclerListBinding4 as RecyclerListBinding
import events.LocationChangedEvent
import app.dialogs.EventBus as EventDispatcher
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.premium_contract.LinkPremiumServiceSuccessFragment
import `is`.torratia.canary.fragments.upsell.MembershipUpsellFragment
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.viewmodel.ServicePlansViewModel
import app.billing.Subscription2 as Subscription
import androidx.fragment.app.Fragment

@AndroidEntryPoint
class PremiumServiceDevicesFragment : Hilt_PremiumServiceDevicesFragment(), TextCallbacks,
    MembershipUpsellFragment.SuccessListener {

    /**
     * Stays 0 until onViewCreated reads the argument.
     */
    private var locationId: Int = 0
    /**
     * Starts as the cached copy, then is replaced by each successful fetch; null when no
     * subscription is found.
     */
    private var location: Subscription? = null
    private lateinit var binding: RecyclerListBinding
    private val viewModel by viewModels<ServicePlansViewModel>()

    override fun getScreenName() = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflateAttached(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments throw here; a bundle without the key gives 0.
        locationId = arguments?.getInt("location_id")!!
        location = SubscriptionDatabaseService.getSubscription(locationId)

        // Must come before setupRecyclerView, which reads viewModel.adapter.
        viewModel.initAdapter(this, locationId, requireContext())
        setupRecyclerView()

        observeLocation(locationId)

        // set up header text
        val profiles = location?.activeServiceProfiles ?: emptyList()
        // The header shows only with at least one active profile; with 3 profiles the plural form
        // for 3 is chosen and 3 fills its placeholder.
        if (profiles.isNotEmpty()) {
            val headerText =
                resources.getQuantityString(R.plurals.active_devices, profiles.size, profiles.size)
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text = headerText
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = viewModel.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun observeLocation(locationId: Int) {
        binding.progressBar.visibility = View.VISIBLE
        // Tied to viewLifecycleOwner, so results that arrive after the view is destroyed are
        // dropped.
        viewModel.fetchSubscription(locationId).observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // update location
                location = it

                binding.progressBar.visibility = View.GONE
                // Sets the adapter again before updateSubscription hands it the fetched
                // subscription.
                binding.recyclerView.adapter = viewModel.adapter
                viewModel.updateSubscription(it, locationId)
            }.onFailure {
                binding.progressBar.visibility = View.GONE
                // A failure with no message leaves the title empty.
                showError(result.exceptionOrNull()?.message)
            }
        }
    }

    private fun showError(errorMessage: String?) {
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = errorMessage
    }

    override fun onSearch(deviceUUID: String) {
        // Both events carry the device UUID and locationId, so the purchase flow can be tied to
        // this device.
        SnowplowTracker.trackCategoryEvent(
            "membership",
            "membership_get_now_activate",
            property = deviceUUID,
            value = locationId
        )
        SnowplowTracker.trackEvent(
            UpsellAction.InitPurchaseFlow,
            UpsellAction.upsell_ps_my_services_device,
            deviceUUID,
            locationId
        )

        val fragment = MembershipUpsellFragment.newInstance(
            UpsellVariant.PSMyServicesDevices,
            locationId,
            deviceUUID
        )
        // Registers this fragment so the upsell can call onUpsellCompleted.
        fragment.setListener(this)
        removeFragment(fragment)
    }

    override fun onDismiss(deviceUUID: String) {
        Analytics.logEvent("service_settings", "device_learn_more")
        addFragment(
            PremiumServiceLearnMoreFragment.newInstance(
                locationId,
                deviceUUID
            ), addToBackStack = true
        )
    }

    override fun onRename(deviceUUID: String) {
        // With no premium profile or subscription id nothing happens, and an unknown device UUID
        // returns before any plan change.
        location?.premiumServiceProfile?.subscriptionId?.let { profileId ->
            val device = DeviceDatabase.getDeviceByUuid(deviceUUID) ?: return
            val serialNumber = device.serialNumber

            viewModel.changePlan(locationId, profileId, serialNumber, deviceUUID)
                .observe(this@PremiumServiceDevicesFragment) { result ->
                    result.onSuccess {
                        // Only success opens the next screen; a failed plan change shows nothing.
                        addFragment(
                            LinkPremiumServiceSuccessFragment.newInstance(requireArguments(), locationId, deviceUUID, true),
                            addToBackStack = true
                        )
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        host.setNavigationVisible(false)
        host.setToolbarVisible(true)
        host.setHeaderTitle(R.string.device_plural)
        host.setToolbarMenu(0)
        host.setMenuVisible(true)

        // Posted on every resume, including the return from screens opened here.
        EventDispatcher.post(LocationChangedEvent(locationId, requireContext().applicationContext))
    }

    override fun onUpsellCompleted(fragment: MembershipUpsellFragment) {
        // The upsell replaced this screen, which has no view now: the view made again on the way
        // back fetches the subscription (onViewCreated).
    }

    override fun initViews() {
        // A null location makes the when see null, which falls to the no-membership help type.
        val getHelpType = when (location?.hasMembership()) {
            true -> GetHelpFragment.GetHelpType.GET_HELP_TYPE_MEMBERSHIP
            else -> GetHelpFragment.GetHelpType.GET_HELP_TYPE_NO_MEMBERSHIP
        }

        val fragment = GetHelpFragment.newInstance(getHelpType)
        // The location id is null when no subscription was loaded.
        Analytics.trackStructuredEvent("settings", "help", "membership", null,
            location?.locationId, null)
        removeFragment(fragment)
    }

    // addFragment(fragment, addToBackStack = true): StackFragment's addFragment, sliding in.
    private fun addFragment(fragment: Fragment?, addToBackStack: Boolean) = addFragment(fragment, if (addToBackStack) 1 else 0)

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int): PremiumServiceDevicesFragment {
            val bundle = Bundle()
            // The key must match the one read in onViewCreated.
            bundle.putInt("location_id", locationId)
            val frag = PremiumServiceDevicesFragment()
            frag.arguments = bundle
            return frag
        }
    }
}
