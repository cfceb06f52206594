/*
 * Shows a paged premium-service slideshow for one location, and optionally one device, and starts
 * the upgrade purchase from it. The arguments set by newInstance are pushed into the view model.
 * Its combined location and activated-device data pick the selected device and build the subtitle,
 * while subscription data switches the title and button to a "view membership" state. The page
 * callback logs each shown page and fades the content layout in against the icon near the last
 * page. The action button either advances the pager or opens a purchase web page, whose OK result
 * is checked against the subscription result to log a close event.
 */
package `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapters.ItemHolder
import app.analytics.SnowplowTracker
import app.api.model.LocationModel
import app.api.models.Device
import app.databinding.PagerLayoutBinding2
import app.devices.combineLatest
import app.dialogs.OfferUtil
import app.dialogs.ViewAnimations
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.ui.WebActivity
import kotlin.math.abs

@AndroidEntryPoint
class PremiumServiceLearnMoreFragment :
    Hilt_PremiumServiceLearnMoreFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: PagerLayoutBinding2
    private val viewModel by viewModels<PremiumServiceLearnMoreViewModel>()
    /**
     * Stays null until the combined observer finds an activated device whose uuid matches the
     * deviceUUID argument; null means the location-wide case.
     */
    private var selectedDevice: Device? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Relies on the adapter being the ItemHolder set by the learnMoreItems observer, with
            // item indexes matching pager positions.
            val adapter = binding.pager.adapter as ItemHolder
            SnowplowTracker.trackScreen(adapter.items[position].screenView)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            updatePageAlpha(position, positionOffset)
        }
    }

    // Cross-fades the content layout and the icon while scrolling onto the last page
    private fun updatePageAlpha(position: Int, positionOffset: Float) {
        // Before the items arrive there is no adapter, so no fade is applied.
        val adapter = binding.pager.adapter ?: return
        var alpha = 0f

        // With 5 pages: position 3 at offset 0.4 gives the content 0.4 and the icon 0.6. Position
        // 4 gives 1 and 0, and earlier positions give 0 and 1.
        if (adapter.itemCount - 2 == position) {
            alpha = positionOffset
        }

        if (adapter.itemCount - 1 == position) {
            alpha = 1f
        }

        binding.contentLayout.alpha = alpha
        binding.iconView.alpha = 1f - alpha
    }

    override fun onClick(v: View) {
        when (v) {
            // Tapping the content layout scrolls back to the first page.
            binding.contentLayout -> binding.pager.setCurrentItem(0, true)
            binding.actionButton -> {
                // With no device and a premium profile already on the subscription, nothing is
                // bought; the button only moves to the next page.
                if (selectedDevice == null && viewModel.subscription.value?.hasPremiumServiceProfile() == true) {
                    binding.pager.setCurrentItem(binding.pager.currentItem + 1)
                    return
                }

                // The same applies when the selected device's serial number already has a
                // membership. With no device, a null serial number is passed.
                if (viewModel.subscription.value?.hasMembershipForDevice(selectedDevice?.serialNumber) == true) {
                    binding.pager.setCurrentItem(binding.pager.currentItem + 1)
                    return
                }

                SnowplowTracker.trackEvent(
                    UpsellAction.InitPurchaseFlow,
                    UpsellAction.upsell_ps_slide_show,
                    selectedDevice?.uuid,
                    currentLocation()?.id
                )

                val title = getString(R.string.premium_service)
                // The URL takes the device's deviceId, while the tracking calls use its uuid.
                val url = OfferUtil.buildMembershipUrl(currentLocation(), requireContext(), selectedDevice?.deviceId)
                val intent = WebActivity.newIntent(context, url, title, true)
                purchaseLauncher.launch(intent)
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getSubscriptionResult().observe(viewLifecycleOwner) {
                viewModel.locationId.value = currentLocation()?.id

                if (it.isSuccess) {
                    val subscription = it.getOrThrow()

                    // The early return keeps the location-wide case from also reaching the device
                    // check below and logging the close event twice.
                    if (selectedDevice == null && subscription.hasPremiumServiceProfile() == true) {
                        SnowplowTracker.trackEvent(
                            UpsellAction.PaymentWebviewClose,
                            UpsellAction.upsell_ps_slide_show,
                            selectedDevice?.uuid,
                            currentLocation()?.id
                        )

                        return@observe
                    }

                    // This check uses the device uuid, whereas the button logic checks membership
                    // by serial number.
                    if (subscription.hasActiveProfileForDevice(selectedDevice?.uuid)) {
                        SnowplowTracker.trackEvent(
                            UpsellAction.PaymentWebviewClose,
                            UpsellAction.upsell_ps_slide_show,
                            selectedDevice?.uuid,
                            currentLocation()?.id
                        )
                    }
                }
            }
        }
    }

    override fun initViews() {
    }

    override fun getScreenName() = "membership_settings"

    private fun currentLocation(): LocationModel? = viewModel.location.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerLayoutBinding2.inflateViewAttached(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.premium_service)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Fade each page by its distance from the centre; pages outside [-1, 1] are hidden
        binding.pager.setPageTransformer { page, position ->
            if (!(position < -1f) && position <= 1f) {
                page.alpha = 1 - abs(position)
            } else {
                page.alpha = 0f
            }
        }

        // With no arguments both values are null; if a bundle exists without the key, getInt
        // yields 0.
        val locationId = arguments?.getInt("locationId")
        val deviceUUID = arguments?.getString("deviceUUID")
        viewModel.locationId.value = locationId

        // Runs whenever either source emits. A matched device named "Cam" at location "Home" gives
        // the subtitle "Cam (Home)"; with no match it is just "Home".
        combineLatest(viewModel.location, viewModel.activatedDevices) { location, devices ->
            selectedDevice = devices?.firstOrNull { it.uuid == deviceUUID }
            // Reads the subscription's current value, so this only applies if the subscription
            // arrived first; the subscription observer below covers the opposite order.
            if (viewModel.subscription.value?.hasMembershipForDevice(selectedDevice?.serialNumber) == true) {
                binding.titleView.text = getString(R.string.subscription_upgrade_premium_service_title_updated)
                binding.titleView.setTextColor(requireContext().getColor(R.color.royal_blue))
                binding.actionButton.setText(R.string.subscription_upgrade_premium_service_view_membership)
            }

            return@combineLatest if (selectedDevice == null) {
                location?.name
            } else {
                "${selectedDevice?.name} (${location?.name})"
            }
        }.observe(viewLifecycleOwner) {
            binding.subtitleView.text = it
        }

        viewModel.learnMoreItems.observe(viewLifecycleOwner) {
            binding.pager.adapter = ItemHolder(it)
        }

        viewModel.subscription.observe(viewLifecycleOwner) {
            // Skips the check while a deviceUUID was given but not yet resolved, so a null serial
            // number is not tested in place of the intended device.
            if (deviceUUID == null || selectedDevice != null) {
                if (it.hasMembershipForDevice(selectedDevice?.serialNumber)) {
                    binding.titleView.text = getString(R.string.subscription_upgrade_premium_service_title_updated)
                    binding.titleView.setTextColor(requireContext().getColor(R.color.royal_blue))
                    binding.actionButton.setText(R.string.subscription_upgrade_premium_service_view_membership)
                }
            }
        }

        // The icon and the close icon get the same one-time 5 dp shake call, but with opposite
        // signs.
        ViewAnimations.shakeVertical(
            binding.iconView,
            repeat = false,
            amount = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5F, resources.displayMetrics
            ),
            shortDuration = 400
        )

        ViewAnimations.shakeVertical(
            binding.closeIcon,
            repeat = false,
            amount = -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5F, resources.displayMetrics
            ),
            shortDuration = 400
        )
    }

    /**
     * Stores the keys read in onViewCreated; passing a null deviceUUID selects the location-wide
     * slideshow.
     */
    companion object LearnMoreCompanion {
        @JvmStatic
        fun newInstance(locationId: Int, deviceUUID: String?): PremiumServiceLearnMoreFragment {
            val fragment = PremiumServiceLearnMoreFragment()
            val bundle = Bundle()
            bundle.putInt("locationId", locationId)
            bundle.putString("deviceUUID", deviceUUID)
            fragment.arguments = bundle
            return fragment
        }
    }
}
