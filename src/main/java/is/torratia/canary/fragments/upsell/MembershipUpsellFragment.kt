/*
 * Shows an upsell screen for professional monitoring or premium service, configured from the
 * arguments that newInstance packs (variant, location id, device uuid, modal flag). onViewCreated
 * reads those arguments, picks which view-model device list to observe, and sets the title, image,
 * subtitle and which learn-more area shows. The main button either opens a checkout confirmation
 * dialog for one device, first asking through a bottom sheet when several devices qualify, or
 * opens a purchase web page whose result is checked against a freshly loaded subscription. Each
 * step is tracked through SnowplowTracker with the variant's action, device uuid and location id.
 */
package `is`.torratia.canary.fragments.upsell

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.SnowplowTracker
import bus.Subscribe
import callbacks.RefreshCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MembershipUpsellBinding
import app.dialogs.DialogFactory
import app.dialogs.OfferUtil
import events.BackEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.ProMonitoringLearnMoreFragment
import `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment
import `is`.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog
import `is`.torratia.canary.ui.WebActivity
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import app.api.models.Device
import app.model.device.StandardOption
import `is`.torratia.canary.fragments.upsell.UpsellVariant as UpsellType
import `is`.torratia.canary.fragments.upsell.UpsellAction as UpsellEvent

@AndroidEntryPoint
class MembershipUpsellFragment : Hilt_MembershipUpsellFragment(),
    View.OnClickListener,
    RefreshCallbacks,
    CheckoutConfirmationDialog.ConfirmationListener {


    /**
     * Scoped to this fragment and supplies the device, subscription, location and both candidate
     * device lists.
     */
    private val viewModel: MembershipUpsellViewModel by viewModels()

    /**
     * Holds a value-less LiveData until onViewCreated swaps in one of the view model's lists, so
     * onClick and onPageChanged see no devices before that.
     */
    private var devices: LiveData<List<Device>> = MutableLiveData()

    /**
     * Null until onViewCreated reads the "upsell" argument, which is why every tracking call uses
     * upsellType?.action.
     */
    private var upsellType: UpsellType? = null

    private var locationId: Int = 0

    /**
     * Empty means no specific device: onClick then picks from the device list, and a successful
     * payment may be matched by the premium-service profile instead of a per-device check.
     */
    private var deviceUuid: String = ""

    /**
     * Set only through setListener and may stay null; onSuccess notifies it.
     */
    private var listener: SuccessListener? = null

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: MembershipUpsellBinding

    // Handles the result of the checkout web page
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a successful response is acted on, and the branches are tried in order:
                // ProMonMyServices with an active profile, then no device uuid with a
                // premium-service profile, then premium service for this device uuid; when none
                // matches, the screen stays open and no success is tracked.
                viewModel.getSubscriptionResult().observe(viewLifecycleOwner) { response ->
                    response.onSuccess { subscription ->
                        if (upsellType == UpsellType.ProMonMyServices && subscription.hasActiveProfile()) {
                            activity?.supportFragmentManager?.popBackStack()
                            SnowplowTracker.trackEvent(UpsellEvent.PaymentSuccess, upsellType?.action, deviceUuid, locationId)
                        } else if (deviceUuid.isEmpty() && subscription.hasPremiumServiceProfile()) {
                            activity?.supportFragmentManager?.popBackStack()
                            SnowplowTracker.trackEvent(UpsellEvent.PaymentSuccess, upsellType?.action, deviceUuid, locationId)
                        } else if (subscription.hasPremiumServiceForDevice(deviceUuid)) {
                            SnowplowTracker.trackEvent(UpsellEvent.PaymentSuccess, upsellType?.action, deviceUuid, locationId)
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
                }
            } else {
                // Any result code other than RESULT_OK, such as leaving the page with back, is
                // tracked as the web view being closed.
                SnowplowTracker.trackEvent(UpsellEvent.PaymentWebviewClose, upsellType?.action, deviceUuid, locationId)
            }
        }

    override fun getScreenName(): String? {
        // Null before onViewCreated has set the variant.
        return upsellType?.screenView
    }

    override fun initViews() {
    }

    override fun onRefresh() {}

    /**
     * Each sheet option's key is the device's deviceId, so the chosen key is matched back to a
     * Device in the current list.
     */
    override fun onPageChanged(deviceId: Int) {
        // With no camera to offer, the sheet's choice matches none and closes without a checkout.
        devices.value?.firstOrNull { it.deviceId == deviceId }?.let { device ->
            showCheckoutDialog(device.uuid)
        }
    }

    override fun onDone() {
    }

    override fun onClick(v: View) {
        // The button starts a purchase; the content and header roots open the premium-service and
        // professional-monitoring learn-more screens.
        if (v == binding.button) {
            val device = viewModel.device.value
            val subscription = viewModel.subscription.value
            val location = viewModel.location.value

            SnowplowTracker.trackEvent(UpsellEvent.FeatureListAdd, upsellType?.action, deviceUuid, locationId)

            // With that subscription profile present, checkout happens in-app; otherwise the web
            // purchase page is used.
            if (subscription?.hasRecurlyProfile() == true) {
                val devices = devices.value ?: listOf()
                // A known device uuid wins; otherwise one device goes straight to checkout, and
                // e.g. three devices (or none) lead to the chooser sheet.
                if (deviceUuid.isNotEmpty()) {
                    showCheckoutDialog(deviceUuid)
                } else if (devices.size == 1) {
                    showCheckoutDialog(devices.first().uuid)
                } else {
                    val options = devices.map { d ->
                        StandardOption(
                            d.deviceId,
                            d.name,
                            null,
                            d.iconResId
                        )
                    }
                    val sheet = CanaryBottomSheet.newInstance()
                    sheet.options = options
                    sheet.listener = this
                    sheet.messageText = getString(R.string.choose_device)
                    // The sheet's button text follows the variant's subscription type string.
                    if (upsellType?.subscriptionType == "pro_monitoring") {
                        sheet.buttonText = getString(R.string.add_professional_monitoring)
                    } else {
                        sheet.buttonText = getString(R.string.add_premium_service)
                    }
                    // The first listed device starts out selected; with none listed, none is.
                    options.firstOrNull()?.let { sheet.selectedIndex = it.key }
                    sheet.show(parentFragmentManager, sheet.tag)
                }

            } else if (upsellType == UpsellType.ProMonMyServices
                || upsellType == UpsellType.ProMonMyServicesDevices
                || upsellType == UpsellType.ProMonSlideShow
            ) {
                val title = getString(R.string.professional_monitoring)
                // With no loaded device, a null deviceId is passed to the URL builder.
                val url = OfferUtil.buildPurchaseUrlWithOptions(location, requireContext(), null, false, device?.deviceId)
                val intent = WebActivity.newIntent(context, url, title, true)
                // Launching through resultLauncher routes the page's outcome to the callback
                // registered on the resultLauncher property.
                resultLauncher.launch(intent)
            } else {
                val title = getString(R.string.membership)
                val url = OfferUtil.buildMembershipUrl(location, requireContext(), device?.deviceId)
                val intent = WebActivity.newIntent(context, url, title, true)
                resultLauncher.launch(intent)
            }


        } else if (v == binding.contentBinding.root) {

            // This screen is popped before the learn-more fragment is added, so back from there
            // does not return here.
            activity?.supportFragmentManager?.popBackStack()
            host.setModal(true)
            addFragment(PremiumServiceLearnMoreFragment.newInstance(locationId, deviceUuid), 1)
            SnowplowTracker.trackEvent(UpsellEvent.LearMore, upsellType?.action, deviceUuid, locationId)

        } else if (v == binding.headerBinding.root) {
            activity?.supportFragmentManager?.popBackStack()
            host.setModal(true)
            addFragment(ProMonitoringLearnMoreFragment.newInstance(locationId, deviceUuid), 1)
            SnowplowTracker.trackEvent(UpsellEvent.LearMore, upsellType?.action, deviceUuid, locationId)

        }
    }

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MembershipUpsellBinding.inflate(inflater, container, false)

        // Lets layout expressions bound to the view model's LiveData refresh with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When opened with modal set, setModal(false) is called on every resume, including returns
        // from the learn-more screens that set it to true.
        if (requireArguments().getBoolean("modal")) {
            host.setModal(false)
        }

        // Runs after onViewCreated has already given the view model the device uuid.
        viewModel.locationId.value = requireArguments().getInt("location_id")
    }

    /**
     * Called by CheckoutConfirmationDialog after an in-app checkout: shows the follow-up dialog,
     * notifies the listener and then pops this screen.
     */
    override fun onSuccess() {
        val context = requireContext()
        val message = getString(R.string.youre_all_set)
        DialogFactory.showTitledDialog(context, null, message, getString(R.string.enable), getString(R.string.not_now), 0)

        listener?.onUpsellCompleted(this)
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this)
        binding.contentBinding.root.setOnClickListener(this)
        binding.headerBinding.root.setOnClickListener(this)

        // The cast fails if the "upsell" argument is absent; newInstance always puts one.
        upsellType = requireArguments().getSerializable("upsell") as UpsellType
        locationId = requireArguments().getInt("location_id")
        // Bundle.getString with a default also returns "" when null was stored, so a null uuid
        // from newInstance becomes empty.
        deviceUuid = requireArguments().getString("device_uuid", "")

        viewModel.deviceUuid.value = deviceUuid

        binding.viewModel = viewModel

        // Observed without a handler so the values stay active
        viewModel.subscription.observe(viewLifecycleOwner) { }
        // Location changes feed the premium-service content binding.
        viewModel.location.observe(viewLifecycleOwner) { location -> binding.contentBinding.setModel(location) }
        viewModel.device.observe(viewLifecycleOwner) { }

        // Professional-monitoring variants hide the premium-service content area and use
        // devicesNeedingUpsell; every other variant hides the monitoring header and uses
        // devicesWithoutProduct.
        when (upsellType) {
            UpsellType.ProMonMyServices, UpsellType.ProMonMyServicesDevices, UpsellType.ProMonSlideShow -> {
                binding.title.setText(R.string.professional_monitoring)
                binding.image.setImageResource(R.drawable.dialog_protect_service)
                binding.contentBinding.root.visibility = View.GONE
                devices = viewModel.devicesNeedingUpsell
            }
            else -> {
                binding.title.setText(R.string.premium_service_not_active_title)
                binding.image.setImageResource(R.drawable.dialog_home_video_log)
                binding.headerBinding.root.visibility = View.GONE
                devices = viewModel.devicesWithoutProduct
            }
        }

        // Observing keeps the chosen list active so its value is present when onClick and
        // onPageChanged read it.
        devices.observe(viewLifecycleOwner) { }

        // Only professional-monitoring variants also change the button text; variants not listed
        // fall back to the generic subtitle.
        when (upsellType) {
            UpsellType.ProMonMyServices, UpsellType.ProMonMyServicesDevices, UpsellType.ProMonSlideShow ->  {
                binding.subtitle.setText(R.string.new_plans_available)
                binding.button.setText(R.string.add_professional_monitoring)
            }
            UpsellType.PSMyServices, UpsellType.PSMyServicesDevices,
            UpsellType.PSSlideShow, UpsellType.Normal -> {
                binding.subtitle.setText(R.string.upsell_subtitle)
            }
            UpsellType.PSHomeMode -> { binding.subtitle.setText(R.string.upsell_homemode) }
            UpsellType.VideoEntry -> { binding.subtitle.setText(R.string.upsell_video_entry) }
            UpsellType.SafetyButton -> { binding.subtitle.setText(R.string.upsell_button_activity) }
            UpsellType.PSDownload -> { binding.subtitle.setText(R.string.upsell_video_download) }
            else -> {
                binding.subtitle.setText(R.string.upsell_subtitle)
            }

        }

    }

    @Subscribe
    fun onBackPressed(event: BackEvent) {
        SnowplowTracker.trackEvent(UpsellEvent.FeatureListClose, upsellType?.action, deviceUuid, locationId)
    }

    fun setListener(listener: SuccessListener) {
        this.listener = listener
    }

    interface SuccessListener {
        fun onUpsellCompleted(fragment: MembershipUpsellFragment)
    }

    /**
     * Relies on onViewCreated having set upsellType; the !! throws if it is still null.
     */
    private fun showCheckoutDialog(uuid: String) {

        CheckoutConfirmationDialog.newInstance(uuid, upsellType!!.subscriptionType)
            .apply {
                setConfirmationListener(this@MembershipUpsellFragment)
                // The dialog reports back through onSuccess because this fragment is its
                // confirmation listener.
                show(this@MembershipUpsellFragment.parentFragmentManager, tag)
            }

    }

    companion object {
        @JvmStatic
        fun newInstance(
            mode: UpsellType,
            locationId: Int,
            deviceUuid: String?,
            modal: Boolean = false,
            promoCode: String? = null
        ): MembershipUpsellFragment {
            // Keys must match those read in onViewCreated and onResume; "promoCode" is stored
            // alongside them.
            val arguments = Bundle()
            arguments.putSerializable("upsell", mode)
            arguments.putInt("location_id", locationId)
            arguments.putString("device_uuid", deviceUuid)
            arguments.putBoolean("modal", modal)
            arguments.putString("promoCode", promoCode)

            return MembershipUpsellFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
