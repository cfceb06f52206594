/*
 * Shows a membership upsell for one device whose UUID comes from the "uuid" argument and is handed
 * to the view model, which looks up the device and then its location. The ok button opens a
 * purchase page in WebActivity. When that returns RESULT_OK, the fragment shows progress and
 * watches the subscription state, moving to OTACompleteFragment once the subscription covers the
 * device's serial number. The title text opens StartFreeMembershipFragment instead, with this
 * fragment as its dismiss listener, so onDismiss leads to OTACompleteFragment too. Both paths read
 * the device and location values directly, so those lookups need to have finished first.
 */
package `is`.torratia.canary.fragments.setup.premium_purchasse

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.analytics.SnowplowTracker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogActionBinding
import app.dialogs.DateUtils
import app.dialogs.OfferUtil
import app.purchase.PurchaseAction
import app.purchase2.PurchaseUpsellScreen
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.GetHelpFragment
import `is`.torratia.canary.fragments.setup.freetrial.StartFreeMembershipFragment
import `is`.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment
import `is`.torratia.canary.ui.WebActivity
import java.util.Date

@AndroidEntryPoint
class SelviLinMembershipFragment : Hilt_SelviLinMembershipFragment(), View.OnClickListener, StartFreeMembershipFragment.DismissListener {

    private val viewModel: SelviLinMembershipViewModel by viewModels()

    lateinit var binding: DialogActionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogActionBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return PurchaseUpsellScreen.PurchaseUpsellPsOnboarding.screen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        // Setting the UUID starts the view model's chain: the device is looked up from it, then
        // the location from that device.
        viewModel.devicesUUID.value = arguments?.getString("uuid")

        viewModel.location.observe(viewLifecycleOwner) { // Observed only to keep the LiveData active
        }
        viewModel.device.observe(viewLifecycleOwner) { // Observed only to keep the LiveData active
        }
    }

    override fun onResume() {
        super.onResume()
        host.apply {
            setHeaderTitle(R.string.header_premium_plan)
            refreshHeader()
            // Runs on every resume, not only the first: the header's clicks come to this screen.
            setHeaderListener(this@SelviLinMembershipFragment, true)
        }
    }

    override fun onDismiss() {
        // If the device lookup has not delivered a value yet, dismissing does nothing.
        viewModel.device.value?.let {
            host.startStackFragment(OTACompleteFragment.newInstance(it.uuid), 1)
        }
    }

    override fun openHelp() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_MEMBERSHIP_OTA))
    }

    private fun openPurchaseWebview() {
        val title = getString(R.string.membership)
        // These are snapshots; either may still be null here, and they are passed on to the URL
        // builder as they are.
        val location = viewModel.location.value
        val device = viewModel.device.value
        // While a promotion is active for the current date, the URL carries the extra "saveforty"
        // code; otherwise the plain membership URL is built.
        val url = if (DateUtils.isPromoActive(Date())) {
            OfferUtil.buildMembershipUrl(location, requireContext(), device?.deviceId, "saveforty")
        } else {
                OfferUtil.buildMembershipUrl(location, requireContext(), device?.deviceId)
        }

        // The page's result is handled by activityLauncher below.
        activityLauncher.launch(WebActivity.newInstance(context = requireContext(), url = url, title = title, transform = true))
        SnowplowTracker.trackScreen(PurchaseUpsellScreen.PurchaseAndroidWebview)
    }

    override fun onClick(view: View) {
        if (view == binding.okButton) {
            SnowplowTracker.trackEvent(PurchaseAction.FeatureListAdd)
            openPurchaseWebview()
        } else if (view == binding.titleText) {
            // The `!!` below throws if the title is tapped before the device lookup has delivered
            // a value.
            val result = viewModel.device.value
            SnowplowTracker.trackEvent(PurchaseAction.FeatureListClose)
            removeFragment(
                StartFreeMembershipFragment.newInstance(result!!.uuid).apply {
                    dismissListener = this@SelviLinMembershipFragment
                }
            )
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showProgress(true, getString(R.string.dialog_description_loading_subscription))

            // Each RESULT_OK reads subscriptionState again, which yields a fresh LiveData. If the
            // location is not loaded yet, that LiveData holds a failure at once, so progress is
            // hidden and nothing navigates.
            viewModel.subscriptionState.observe(viewLifecycleOwner) {
                showProgress(false, getString(R.string.dialog_description_loading_subscription))
                viewModel.device.value?.let { device ->
                    val subscription = it.getOrNull()
                    // Comparing with true treats a failed result or a subscription without this
                    // serial number as no membership, leaving the user on this screen.
                    if (subscription?.hasMembershipForDevice(device.serialNumber) == true) {
                        host.startStackFragment(OTACompleteFragment.newInstance(device.uuid), 1)
                    }
                }
            }
        } else {
            SnowplowTracker.trackEvent(PurchaseAction.PaymentWebviewClose)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(uuid: String): SelviLinMembershipFragment {
            return SelviLinMembershipFragment().apply {
                arguments = Bundle().apply {
                    putString("uuid", uuid)
                }
            }
        }
    }
}
