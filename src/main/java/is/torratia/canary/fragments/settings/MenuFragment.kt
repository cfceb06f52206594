/*
 * Settings menu screen for one location. It builds the menu list from the view model's location,
 * shows one banner and routes menu and banner taps to sub-fragments, system settings screens,
 * support links, upsell dialogs or the masking flow. onViewCreated reads location_id from the
 * arguments that newInstance sets, pushes it into the view model and registers observers that copy
 * location, subscription, devices and device items into fields; onResume pushes the id again. The
 * banner type is resolved once per view, drawn by updateBanner and acted on by onBannerAction when
 * onClick reports a tap on either banner layout. onPageChanged selects a device by id, observes
 * its masks through the view model, and each emission launches MaskingActivity with the device,
 * thumbnail URL and masks as JSON.
 */
package `is`.torratia.canary.fragments.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import api.model.UserProfile
import analytics.events.CmsEvent
import app.adapters.MenuAdapter
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.api.model.LocationModel
import app.api.models.Device
import app.api.models.DeviceMasksResponse
import app.billing.Subscription2
import app.databinding.MenuBinding
import app.dialogs.GsonHelper
import app.dialogs.LocaleUtils
import app.dialogs.OfferUtil
import app.dialogs.SupportLauncher
import app.dialogs.DialogFactory.showAdDialog
import app.dialogs.DialogFactory.showOptionsDialog
import app.model.device.DeviceWithExistingMasks
import app.model.device.StandardOption
import app.thumbnail.Thumbnail
import callbacks.ConfirmCallback
import callbacks.RefreshCallbacks
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactFragment
import `is`.torratia.canary.fragments.settings.manageservices.ManageServicesFragment
import `is`.torratia.canary.fragments.upsell.MembershipUpsellFragment
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.ui.MaskingActivity
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.ui.views.ScrollLayoutManager
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import `is`.torratia.canary.util.BannerTypeResolver
import `is`.torratia.canary.util.BannerTypeResolver.BannerType
import `is`.torratia.canary.util.MenuItemFactory
import `is`.torratia.canary.util.MenuItemFactory.MenuItemType
import `is`.torratia.canary.viewmodel.MenuViewModel
import screens.SettingsScreen
import services.database.CustomerDatabaseService
import services.database.DeviceDatabase
import app.dialogs.TemperatureHelper
import services.database.ThumbnailRepository

/**
 * Acts as the callback target for the menu adapter, the device bottom sheet, the upsell fragment
 * and the banner layouts, so most behaviour starts in one of the overridden callbacks below.
 */
@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment(), ConfirmCallback, RefreshCallbacks, View.OnClickListener,
    MembershipUpsellFragment.SuccessListener {

    override fun getScreenName(): String =
        SettingsScreen.Menu.screen()

    /**
     * position is turned into a Long and used as a device id for the lookup, not as an index. With
     * no matching device both fields become null and no mask observer is started.
     */
    override fun onPageChanged(position: Int) {
        selectedDevice = DeviceDatabase.getDevice(position.toLong())
        deviceThumbnail = selectedDevice?.let { ThumbnailRepository.getThumbnailFor(it) }

        selectedDevice?.let { device ->
            observeDeviceMasks(device)
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuBinding

    /**
     * Stays 0 until onViewCreated reads the "location_id" argument.
     */
    private var locationId: Int = 0
    var selectedDevice: Device? = null
    var deviceThumbnail: Thumbnail? = null

    /**
     * Assigned near the end of onViewCreated. updateBanner reads it from the hasEncryptionCalls
     * observer, and LiveData dispatches to that observer only once the view lifecycle is started,
     * which is after the assignment.
     */
    private lateinit var bannerType: BannerType

    private val viewModel: MenuViewModel by viewModels()

    var account: UserProfile? = null
    var summary: Subscription2? = null
    var location: LocationModel? = null
    private var devices: List<Device>? = null
    /**
     * Replaced wholesale by the asksEnabled observer; feeds buildDeviceChoices and the default
     * selection of the masking bottom sheet.
     */
    private var deviceItems: MutableList<DeviceWithExistingMasks> = mutableListOf()
    /**
     * Kept so that selecting another device can detach the observer on the previous device's mask
     * source.
     */
    private var deviceMasksSource: LiveData<*>? = null

    /**
     * Called only from the hasEncryptionCalls observer, so the banner is redrawn, and the CTA
     * AdLoaded events are tracked again, each time that value is delivered.
     */
    private fun updateBanner() {
        // Each case sets all three layouts. The CTA banners show contentLayout, the warning
        // banners show headerLayout with their texts, and NONE hides all three; listLayout holds
        // the banners alone, so the menu list stays. Any other type leaves visibility as it was.
        when (bannerType) {
            BannerType.BANNER_TYPE_MEMBERSHIP_CTA -> {
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.listLayout.visibility = View.VISIBLE
                SnowplowTracker.trackEvent(
                    CmsEvent.AdLoaded,
                    CmsEvent.getSettingsFreeUser(),
                    locationId = viewModel.locationId.value,
                )
            }
            BannerType.BANNER_TYPE_LOCATION_ENABLED -> {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.footerText.setText(R.string.authorize_location_msg)
                binding.headerText.setText(R.string.warning)
                binding.listLayout.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_WIFI -> {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.footerText.setText(R.string.enable_wifi_msg)
                binding.headerText.setText(R.string.warning)
                binding.listLayout.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_PRO_MONITORING -> {
                binding.headerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.listLayout.visibility = View.VISIBLE
                SnowplowTracker.trackEvent(
                    CmsEvent.AdLoaded,
                    CmsEvent.getSettingsPremiumUser(),
                    locationId = viewModel.locationId.value,
                )
            }
            BannerType.BANNER_TYPE_DATA_SAVER -> {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                binding.footerText.setText(R.string.disable_data_saver_message)
                binding.headerText.setText(R.string.attention)
                binding.listLayout.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_EMERGENCY_NUMBERS -> {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
                val currentLocation = TemperatureHelper.getLastLocation()
                // Both a last known location and a true hasEncryptionCalls are needed; otherwise
                // the header is hidden again, although its title is still set below.
                if (currentLocation != null && viewModel.hasEncryptionCalls.value == true) {
                    binding.footerText.text = getString(R.string.initial_message, currentLocation.name)
                } else {
                    binding.headerLayout.visibility = View.GONE
                }
                binding.headerText.setText(R.string.emergency_calls)
                binding.listLayout.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_NONE -> {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.listLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * removeObservers(this) drops every observer this fragment owns on the old source. The new
     * observer uses the fragment's lifecycle, not the view's, and LiveData hands a new observer
     * its current value, so a source that already holds masks launches the activity at once.
     */
    private fun observeDeviceMasks(device: Device) {
        deviceMasksSource?.removeObservers(this)
        val source = viewModel.getDeviceList(device.deviceId)
        deviceMasksSource = source
        source.observe(this) { masks ->
            val response = DeviceMasksResponse().apply {
                this.masks = masks
            }
            launchMaskingActivity(response)
        }
    }

    /**
     * Keeps the order of deviceItems and drops later entries whose device id is already present.
     * Example: items with ids 5, 5, 7 give two options, 5 and 7, and the second 5's showExisting
     * flag is never read.
     */
    private fun buildDeviceChoices(): List<StandardOption> {
        val choices = mutableListOf<StandardOption>()

        for (item in deviceItems) {
            val messageBelow = if (item.showExisting) getString(R.string.existing_masks) else null
            if (choices.none { it.key == item.device.deviceId }) {
                choices.add(StandardOption(item.device.deviceId, item.device.name, messageBelow))
            }
        }
        return choices
    }

    /**
     * Branches on the same bannerType that updateBanner drew; NONE and any other type do nothing.
     */
    private fun onBannerAction() {
        when (bannerType) {
            BannerType.BANNER_TYPE_LOCATION_ENABLED -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            BannerType.BANNER_TYPE_WIFI -> {
                val wifiManager =
                    requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // From Android Q the Wi-Fi settings panel is opened instead, since apps on those
                // versions cannot switch Wi-Fi on through WifiManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startActivity(Intent(Settings.Panel.ACTION_WIFI))
                } else {
                    wifiManager.isWifiEnabled = true
                }
            }
            BannerType.BANNER_TYPE_DATA_SAVER -> {
                // The background-data-restriction screen exists from Android N; on older versions
                // a tap does nothing. The package URI opens it for this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startActivity(
                        Intent(
                            Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                            Uri.parse("package:${requireContext().packageName}")
                        )
                    )
                }
            }
            BannerType.BANNER_TYPE_EMERGENCY_NUMBERS -> {
                addFragment(LocationEmergencyContactFragment.newInstance(locationId), 1)
            }
            BannerType.BANNER_TYPE_MEMBERSHIP_CTA -> {
                SnowplowTracker.trackEvent(
                    CmsEvent.PrimaryCTASettings,
                    CmsEvent.getSettingsFreeUser(),
                    locationId = viewModel.locationId.value,
                )
                // Read once when the banner is tapped; if the CMS data has not arrived it is null
                // and the dialog gets null texts and no promo code.
                val canaryDialog = viewModel.interstitialFreeCms.value
                Analytics.logEvent(
                    "membership",
                    "activate_membership_add", "q120_promo",
                    null, location?.id, null,
                )

                // Opens the user's email app; when no app handles the intent the exception is
                // swallowed and nothing happens. Used only by the failure dialog.
                val emailClick = View.OnClickListener {
                    val emailIntent = Intent(Intent.ACTION_MAIN)
                    emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                // Second option of the failure dialog; it does nothing beyond whatever dismissal
                // the dialog itself performs.
                val dismissClick = View.OnClickListener { }

                // Primary button: opens the membership upsell, and registering this fragment as
                // listener lets onUpsellCompleted refresh the view model afterwards.
                val onClick = View.OnClickListener {
                    // Launch ps upsell dialog
                    SnowplowTracker.trackEvent(
                        CmsEvent.PrimaryCTAInterstitial,
                        CmsEvent.getInterstitialFreeUser(),
                        locationId = viewModel.locationId.value,
                    )

                    // Present the upsell fragment for PS
                    val fragment = MembershipUpsellFragment.newInstance(
                        UpsellVariant.PSMyServices,
                        locationId,
                        null,
                        promoCode = canaryDialog?.promoCode
                    )
                    fragment.setListener(this)
                    showFragment(fragment)
                }

                // Secondary button subscribes straight to the CMS template. Only a failed result
                // shows a dialog; a success shows nothing here. Each tap adds another observer on
                // viewLifecycleOwner.
                val secondaryOnClick = View.OnClickListener {
                    SnowplowTracker.trackEvent(
                        CmsEvent.SecondaryCTAInterstitial,
                        CmsEvent.getInterstitialFreeUser(),
                        locationId = viewModel.locationId.value,
                    )
                    // Without a template id the tap only records the tracking event.
                    canaryDialog?.primaryTemplateId?.let { templateId ->
                        viewModel.subscribeToTemplate(templateId).observe(viewLifecycleOwner) {
                            if (it.isFailure) {
                                showOptionsDialog(
                                    requireContext(),
                                    emailClick,
                                    dismissClick,
                                    footer = getString(R.string.ps_promo_activation_failure, account?.email),
                                    option1 = getString(R.string.contact_support),
                                    option2 = getString(R.string.ok),
                                )
                            }
                        }
                    }
                }

                showAdDialog(
                    requireContext(),
                    onClick,
                    secondaryOnClick,
                    canaryDialog?.headerText,
                    canaryDialog?.body,
                    canaryDialog?.primaryButton,
                    canaryDialog?.secondaryButton,
                    canaryDialog?.getImageUrl(),
                    CmsEvent.getInterstitialFreeUser(),
                    viewModel.locationId.value,
                )
            }
            // Mirrors the membership CTA branch but uses interstitialCms, the premium tracking
            // events and the ProMon upsell variant; its failure dialog reuses the same promo
            // failure string.
            BannerType.BANNER_TYPE_PRO_MONITORING -> {
                SnowplowTracker.trackEvent(
                    CmsEvent.PrimaryCTASettings,
                    CmsEvent.getSettingsPremiumUser(),
                    locationId = viewModel.locationId.value,
                )
                val canaryDialog = viewModel.interstitialCms.value
                Analytics.logEvent(
                    "pm_offer",
                    "pm_offer_add_now",
                    null, null, location?.id, null,
                )

                val onClick = View.OnClickListener {
                    SnowplowTracker.trackEvent(
                        CmsEvent.PrimaryCTAInterstitial,
                        CmsEvent.getInterstitialPremiumUser(),
                        locationId = viewModel.locationId.value,
                    )

                    // Present the upsell fragment for ProMon
                    val fragment = MembershipUpsellFragment.newInstance(
                        UpsellVariant.ProMonMyServices,
                        locationId,
                        null,
                        promoCode = canaryDialog?.promoCode
                    )
                    fragment.setListener(this)
                    showFragment(fragment)
                }

                val emailClick = View.OnClickListener {
                    val emailIntent = Intent(Intent.ACTION_MAIN)
                    emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                val dismissClick = View.OnClickListener { }

                val secondaryOnClick = View.OnClickListener {
                    SnowplowTracker.trackEvent(
                        CmsEvent.SecondaryCTAInterstitial,
                        CmsEvent.getInterstitialPremiumUser(),
                        locationId = viewModel.locationId.value,
                    )
                    canaryDialog?.primaryTemplateId?.let { templateId ->
                        viewModel.subscribeToTemplate(templateId).observe(viewLifecycleOwner) {
                            if (it.isFailure) {
                                showOptionsDialog(
                                    requireContext(),
                                    emailClick,
                                    dismissClick,
                                    footer = getString(R.string.ps_promo_activation_failure, account?.email),
                                    option1 = getString(R.string.contact_support),
                                    option2 = getString(R.string.ok)
                                )
                            }
                        }
                    }
                }

                showAdDialog(
                    requireContext(),
                    onClick,
                    secondaryOnClick,
                    canaryDialog?.headerText,
                    canaryDialog?.body,
                    canaryDialog?.primaryButton,
                    canaryDialog?.secondaryButton,
                    canaryDialog?.getImageUrl(),
                    CmsEvent.getInterstitialPremiumUser(),
                    viewModel.locationId.value,
                )
            }
            else -> {}
        }
    }

    /**
     * Requires response.masks to be non-null because of the !! on the size read. Example: three
     * masks log "edit"; an empty list logs "add".
     */
    private fun launchMaskingActivity(response: DeviceMasksResponse) {
        val event = if (response.masks?.size!! > 0) {
            "edit"
        } else {
            "add"
        }
        Analytics.logEvent(
            "masking",
            event,
            "manage_device",
            selectedDevice?.uuid, selectedDevice?.locationCode,
            null
        )

        val intent = Intent(context, MaskingActivity::class.java)
        val bundle = Bundle()
        // The device is passed as JSON and the thumbnail as its signed URL, which is null when
        // onPageChanged found no thumbnail.
        bundle.putString("key_device", GsonHelper.toJson(selectedDevice))
        bundle.putString("key_device_thumbnail", deviceThumbnail?.signedUrl)
        bundle.putString("key_device_masks", GsonHelper.toJson(response))
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

    /**
     * Most items push a sub-fragment through addFragment with the current locationId; MEMBERS goes
     * through host navigation and ADD_DEVICE starts the setup activity.
     */
    override fun onConfirm(menu: MenuItemType, position: Int) {
        binding.recyclerView.getChildAt(position)?.y

        when (menu) {
            MenuItemType.ACCOUNT -> addFragment(AccountFragment(), 1)
            MenuItemType.LOCATION -> addFragment(LocationSettingsFragment.newInstance(locationId), 1)
            MenuItemType.DEVICES -> addFragment(ManageDevicesFragment.newInstance(locationId), 1)
            MenuItemType.SERVICES -> addFragment(ManageServicesFragment.newInstance(locationId), 1)
            MenuItemType.MODES -> addFragment(ModeSettingsFragment.newInstance(locationId), 1)
            MenuItemType.MASKING -> {
                val dialog = CanaryBottomSheet.newInstance()
                dialog.trackingScreen = SettingsScreen.MaskingDeviceSelection.screen()
                dialog.options = buildDeviceChoices()
                dialog.listener = this
                dialog.messageText = getString(R.string.select_device_to_start_masking)
                dialog.buttonText = getString(R.string.go)
                // Given the first item's device id, which is also the key of the first option
                // built above; with no device items it falls back to 0.
                dialog.selectedIndex = deviceItems.firstOrNull()?.device?.deviceId ?: 0
                dialog.show(parentFragmentManager, dialog.tag)
            }
            MenuItemType.MEMBERS -> {
                host.navigateTo(AddAMemberFragment.newInstance(locationId))
            }
            MenuItemType.ADD_DEVICE -> {
                val intent = Intent(requireActivity(), SetupFragmentStackActivity::class.java)
                intent.action = "ADD_DEVICE"
                intent.putExtra(SetupFragmentStackActivity.EXTRA_LOCATION_ID, locationId)
                startActivity(intent)
            }
            MenuItemType.FAQS -> addFragment(GetHelpFragment(), 1)
            MenuItemType.TUTORIALS -> addFragment(TutorialsHelpFragment(), 1)
            MenuItemType.HELP_CENTER -> {
                SnowplowTracker.trackScreen(SettingsScreen.HelpCenter)
                Analytics.logEvent(
                    "help",
                    "canary_helpcenter", null, null, locationId, null
                )
                // The help centre URL is built from the context and opened through SupportLauncher
                // after the screen and event are logged.
                val url = OfferUtil.CANARY_HELP(requireContext())
                SupportLauncher.openUrl(context, url)
            }
            MenuItemType.CONTACT_US -> {
                SnowplowTracker.trackScreen(SettingsScreen.CustomerSupport)
                SupportLauncher.launchSupport(activity, null)
            }
            MenuItemType.FEEDBACK -> addFragment(AppFeedbackHelpFragment(), 1)
            MenuItemType.ABOUT_CANARY -> addFragment(AboutCanaryFragment(), 1)
            else -> {}
        }
    }

    /**
     * Assigning the same id again still notifies observers, because setting a LiveData value
     * always dispatches, so data derived from locationId is reloaded after a purchase.
     */
    override fun onUpsellCompleted(fragment: MembershipUpsellFragment) {
        viewModel.locationId.value = locationId
    }

    /**
     * These overrides are required by the implemented interfaces and base class and intentionally
     * do nothing here.
     */
    override fun onDone() {}

    override fun initViews() {}

    override fun onRefresh() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the lifecycle owner lets data-binding expressions observe
        // view model LiveData while the view exists.
        binding = MenuBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Sets the host chrome for this screen and re-sends locationId on every resume so the view
     * model's derived data refreshes.
     */
    override fun onResume() {
        super.onResume()

        host.setBackVisible(false)
        host.setCloseVisible(true)
        host.setHeaderTitle(R.string.settings)
        host.setMenuVisibility(View.VISIBLE)

        viewModel.locationId.value = locationId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 when the key is missing, so a fragment created with arguments lacking
        // "location_id" works against location 0.
        locationId = requireArguments().getInt("location_id")
        account = CustomerDatabaseService.findCurrentCustomer()

        viewModel.locationId.value = locationId
        binding.menuViewModel = viewModel

        binding.recyclerView.adapter = MenuAdapter(requireContext(), this)
        binding.recyclerView.adapter?.let {
            // ALLOW lets the RecyclerView restore its saved scroll state on the next layout,
            // without waiting for the adapter to signal readiness.
            it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }
        binding.recyclerView.layoutManager = ScrollLayoutManager(requireContext())

        // Each location value rebuilds the whole item list and refreshes every row.
        viewModel.location.observe(viewLifecycleOwner) {
            location = it
            val adapter = binding.recyclerView.adapter as? MenuAdapter
            adapter?.apply {
                items = MenuItemFactory(requireContext()).buildMenuItems(it)
                notifyDataSetChanged()
            }
        }
        viewModel.subscription.observe(viewLifecycleOwner) { subscription ->
            summary = subscription
        }
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            this.devices = devices
        }
        viewModel.hasEncryptionCalls.observe(viewLifecycleOwner) {
            updateBanner()
        }
        viewModel.asksEnabled.observe(viewLifecycleOwner) {
            deviceItems.clear()
            // Unchecked cast: a value that is not a list throws ClassCastException here.
            deviceItems = (it as List<DeviceWithExistingMasks>).toMutableList()
        }
        // These observers have empty bodies; their only effect is that these LiveData have an
        // active observer while the view is started, so onBannerAction can read
        // interstitialFreeCms and interstitialCms through value.
        viewModel.interstitialFreeCms.observe(viewLifecycleOwner) {
        }
        viewModel.interstitialCms.observe(viewLifecycleOwner) {
        }
        viewModel.settingsFreeCms.observe(viewLifecycleOwner) {
        }
        viewModel.settingsBanner.observe(viewLifecycleOwner) {
        }
        viewModel.settingsCms.observe(viewLifecycleOwner) {
        }

        // Resolved once per view creation from the context and location; resuming does not
        // re-resolve it, so the banner changes only when the view is recreated.
        bannerType = BannerTypeResolver(requireContext(), locationId).resolveBannerType()

        binding.headerLayout.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)

        // For Spanish the empty-state text drops to 9sp, the unit setTextSize uses for a bare
        // float.
        if (LocaleUtils.getLanguageCode(context) == "es") {
            binding.emptyText.setTextSize(9f)
        }
    }

    /**
     * Both banner layouts lead to the same action, which depends only on bannerType; clicks from
     * other views are ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.headerLayout -> onBannerAction()
            binding.contentLayout -> onBannerAction()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int): MenuFragment {
            return MenuFragment().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }
    }
}
