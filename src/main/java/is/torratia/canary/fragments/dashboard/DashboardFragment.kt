/*
 * Runs the main dashboard screen: one list that joins device cards with a set of bottom action
 * cards, plus a location-permission banner, an offline-device banner, a location switcher sheet
 * and an interstitial ad flow. State comes from DashboardViewModel LiveData observed in
 * onViewCreated. Taps arrive through the callback interfaces the fragment implements, and many of
 * them track an analytics event and then start SettingsFragmentStackActivity with a string action.
 * The binding.offline flag works as a reorder mode: onKeySelected sets it, onTouch then allows
 * drags, dashboardList updates are ignored, and the reorder confirm click saves the order and
 * clears the flag. EventBus delivery is active only between onResume and onPause, and the ad
 * listener retries failed loads with a capped backoff.
 */
package `is`.torratia.canary.fragments.dashboard

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.model.UserSession
import app.adapters.DetailCardAdapter
import app.adapters.DeviceCardAdapter
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import events.FragmentTransaction
import events.RefreshEvent
import callbacks.ItemTouchCallbacks
import callbacks.ProgressCallbacks
import callbacks.RefreshCallbacks
import callbacks.ResultCallback
import callbacks.TickCallback
import dagger.hilt.android.AndroidEntryPoint
import services.database.CustomerDatabaseService
import app.databinding.DashboardBinding
import bus.Subscribe
import analytics.events.CmsEvent
import analytics.events.ScreenEvent
import app.model.device.StandardOption
import app.api.models.Device
import provisioning.InitialProvisioningAnalyticsUtil
import app.ui.reorder.ReorderCallback
import screens.SettingsScreen
import `is`.torratia.canary.services.geofence.ActiveMonitoringService
import app.dialogs.AdManager
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.LocationPermissions
import app.dialogs.TemperatureHelper
import app.dialogs.OfferUtil
import app.dialogs.LocationPromptPrefs
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.HomeHealthDataFragment
import `is`.torratia.canary.fragments.settings.SwitchLocationFragment
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.fragments.upsell.UpsellVariant
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.ui.EntryDetailActivity
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.ui.WatchLiveActivity
import `is`.torratia.canary.ui.WebActivity
import `is`.torratia.canary.ui.views.DeviceOfflineLayout
import `is`.torratia.canary.ui.views.LinkProfileData
import `is`.torratia.canary.ui.views.LinkProfileLayout
import `is`.torratia.canary.ui.views.LocationServicesLayout
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.util.CardType
import `is`.torratia.canary.util.SheetAction
import `is`.torratia.canary.viewmodel.DashboardViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.gson.Gson
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Hosts the device cards, the bottom cards, the banners and the location switcher. It also listens
 * for interstitial ad events. Most tap handlers return early while binding.offline is true, so
 * that taps during a reorder do nothing.
 */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment(),
    ItemTouchCallbacks, ProgressCallbacks, ResultCallback, LocationServicesLayout.Delegate,
    TickCallback, DeviceOfflineLayout.OfflineDelegate, ReorderCallback.SelectionListener,
    LinkProfileLayout.Delegate, MaxAdListener {

    /**
     * Created in onViewCreated. It stays null before then, so every use goes through ?. and does
     * nothing while unset.
     */
    private var itemAdapter: DeviceCardAdapter? = null
    /**
     * Assigned in onViewCreated before any observer or setupRecyclerView can call
     * updateBottomItems, which writes to it.
     */
    private lateinit var bottomAdapter: DetailCardAdapter
    /**
     * Attached in setupRecyclerView. Drags are started by hand from onTouch, not by a long press.
     */
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Set by the host. Calls on it are skipped while it is null.
     */
    var listener: DashboardCallbacks? = null

    private lateinit var binding: DashboardBinding
    /**
     * Holds the last device shown in the offline banner, so its name is still there for the "back
     * online" text after the view model clears its selection.
     */
    var selectedDevice: Device? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * A Double so it can go straight into pow in onAdLoadFailed. It is reset to 0 on a successful
     * load.
     */
    private var loadAttempts = 0.0

    /**
     * Scoped to this fragment by viewModels(), so the LiveData observed below outlives view
     * recreation.
     */
    private val viewModel: DashboardViewModel by viewModels()

    /**
     * Opens the settings stack for the current location. InitialProvisioningAnalyticsUtil gets 0
     * when no location id is set yet.
     */
    private val settingsClick = View.OnClickListener {
        val intent = Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
        intent.action = "main_menu_settings"
        val locId = viewModel.locationId.value
        intent.putExtra("locationIdExtra", locId)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.screen_expand_in, R.anim.screen_stay)
        InitialProvisioningAnalyticsUtil.start(requireContext(), locId ?: 0)
        SnowplowTracker.trackEvent(
            ScreenEvent.Settings,
            ScreenEvent.getTopNavProperty()
        )
    }

    /**
     * Leaves reorder mode. The adapter's current item order is serialized with Gson into
     * LocationPromptPrefs, the offline flag is cleared so dashboardList updates apply again, and
     * the cards collapse back from their expanded drag state.
     */
    private val reorderConfirmClick = View.OnClickListener {
        binding.headerLayout.alpha = 1f
        val context = requireContext()
        // itemAdapter.items already reflects any drags made through ReorderCallback, so the saved
        // JSON is the user's new order.
        val dashboardJson = Gson().toJson(itemAdapter?.items)
        LocationPromptPrefs.setDashboardOrderJson(context, dashboardJson)
        binding.offline = false
        itemAdapter?.expanded = false
        itemAdapter?.notifyDataSetChanged()
        binding.dashboardList.clearAnimation()
        SnowplowTracker.trackEvent(
            ScreenEvent.ReorderConfirm,
            locationId = viewModel.locationId.value
        )
    }

    /**
     * Opens the location switcher sheet. With exactly one location there is nothing to switch to,
     * so it returns. A null list still opens a sheet with no options, because
     * buildSwitchLocationItems falls back to an empty list.
     */
    private var locationSwitchClick: View.OnClickListener = View.OnClickListener {
        if (viewModel.locationList.value?.size == 1) return@OnClickListener

        val locations = viewModel.locationList.value

        val sheet = CanaryBottomSheet.newInstance()
        sheet.trackingScreen = SettingsScreen.SwitchLocationDrawer.screen()
        sheet.options = buildSwitchLocationItems()
        sheet.messageText = getString(R.string.switch_location_message)
        sheet.buttonText = getString(R.string.switch_location_action)
        // The sheet's selection is seeded from the last stored location id.
        sheet.selectedIndex = TemperatureHelper.getLastLocationId()
        // The sheet reports a choice through onPageChanged, whose value is passed on as a location
        // id to onProgress. onDone opens the full SwitchLocationFragment. onRefresh is ignored.
        sheet.listener = (object : RefreshCallbacks {
            override fun onPageChanged(pagePosition: Int) {
                onProgress(pagePosition)
            }

            override fun onDone() {
                onComplete()
            }

            override fun onRefresh() {
            }
        })

        if (locations?.isNotEmpty() == true) {
            // Only the first four locations are listed as options, so the header is shown when
            // there are more than four. Example: 6 locations give 4 options plus the header.
            if (locations.size > 4) sheet.showHeader = true
        }

        sheet.show(parentFragmentManager, sheet.tag)

        SnowplowTracker.trackEvent(
            ScreenEvent.SwitchLocationInitiate,
            ScreenEvent.getTopNavProperty()
        )
    }

    /**
     * Runs whenever WatchLiveActivity returns, whatever its result. The observers on
     * showUpgradeBanner are removed first, so each return replaces the previous offer observer
     * instead of adding another one. The new observer stays registered, so any later true value
     * shows the offer dialog again until the next return.
     */
    private var watchLiveActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Looked up once here. Its first name fills the title of the details dialog shown after a
        // successful learn-more template.
        val customer = CustomerDatabaseService.findCurrentCustomer()
        val goToEmailListener = View.OnClickListener {
            val emailIntent = Intent(Intent.ACTION_MAIN)
            emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(emailIntent)
        }
        // Passed as the "not now" action, so that button only dismisses the dialog.
        val dismissListener = View.OnClickListener {}
        viewModel.showUpgradeBanner.removeObservers(viewLifecycleOwner)
        viewModel.showUpgradeBanner.observe(viewLifecycleOwner) { isEligible ->
            if (isEligible) {
                // May be null. In that case the dialog is still shown, with null title, body and
                // buttons, and the learn-more action does nothing.
                val ad = viewModel.interstitialAd.value
                // An offer that is not marked visible is not shown
                if (ad != null && !ad.isAdVisible()) return@observe
                val redeemListener = View.OnClickListener {
                    SnowplowTracker.trackCategoryEvent(
                        "giftcard_offer",
                        "redeem_now_modal",
                        value = viewModel.location.value?.id
                    )
                    // The primary template id, when present, goes into the offer URL opened in the
                    // in-app web screen.
                    val url = OfferUtil.buildOfferUrl(
                        viewModel.location.value,
                        requireContext(),
                        null,
                        ad?.primaryTemplateId
                    )
                    val label = getString(R.string.offer_web_title)
                    val intent = WebActivity.newInstance(context, url, label, true)
                    startActivity(intent)
                    SnowplowTracker.trackEvent(
                        CmsEvent.PrimaryCTAInterstitial,
                        CmsEvent.getInterstitialFreeUser(),
                        locationId = viewModel.locationId.value
                    )
                }
                val learnMoreListener = View.OnClickListener {
                    SnowplowTracker.trackEvent(
                        CmsEvent.SecondaryCTAInterstitial,
                        CmsEvent.getInterstitialFreeUser(),
                        locationId = viewModel.locationId.value
                    )
                    // Applying the secondary template is asynchronous. The details dialog appears
                    // only when the returned result reports success.
                    ad?.secondaryTemplateId?.let { templateId ->
                        viewModel.applyTemplate(templateId)
                            .observe(viewLifecycleOwner) {
                                if (it.isSuccess) {
                                    SnowplowTracker.trackCategoryEvent(
                                        "giftcard_offer",
                                        "learn_more",
                                        value = viewModel.location.value?.id
                                    )
                                    DialogFactory.showOptionsDialog(
                                        requireContext(),
                                        goToEmailListener,
                                        dismissListener,
                                        title = getString(R.string.offer_details_title, customer?.firstName),
                                        footer = "",
                                        option1 = getString(R.string.offer_email_button),
                                        option2 = getString(R.string.offer_not_now)
                                    )
                                }
                            }
                    }
                }
                // The display time is stored before the dialog opens, so other code reading it
                // sees when the offer was last shown.
                LocationPromptPrefs.setLastInterstitialTime(context, Date().time)
                SnowplowTracker.trackEvent(
                    CmsEvent.AdLoaded,
                    CmsEvent.getInterstitialFreeUser(),
                    locationId = viewModel.locationId.value
                )
                DialogFactory.showAdDialog(
                    requireContext(),
                    redeemListener,
                    learnMoreListener,
                    ad?.title,
                    ad?.body,
                    ad?.primaryButton,
                    ad?.promoCode,
                    ad?.headerText,
                    CmsEvent.getInterstitialFreeUser(),
                    viewModel.locationId.value
                )
            }
        }
    }

    /**
     * Requests background location on its own. Only a grant starts the monitoring service, and a
     * denial does nothing.
     */
    private val backgroundPermissionCallback =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { accepted ->
            if (accepted) {
                ActiveMonitoringService.start(requireContext(), "SLC")
            }
        }
    /**
     * A grant of either coarse or fine location counts, because any() is true if one value is
     * true. On Android 10 (Q) and later, background location is a separate permission, so a
     * follow-up dialog offers to request it. Choosing "later" passes a null listener and just
     * closes the dialog.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val permissionGranted = result.values.any { it }

            if (permissionGranted) {
                ActiveMonitoringService.start(requireContext(), "SLC")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DialogFactory.showOptionsDialog(
                        requireContext(),
                        View.OnClickListener {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                backgroundPermissionCallback.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                        },
                        null,
                        title = getString(R.string.background_location_title),
                        footer = getString(R.string.background_location_message),
                        option1 = getString(R.string.background_location_allow),
                        option2 = getString(R.string.background_location_later)
                    )
                }
            }
        }

    /**
     * Maps each location to an option of id and name, with a missing name shown as an empty
     * string, and keeps at most four. A null list gives an empty list.
     */
    private fun buildSwitchLocationItems(): List<StandardOption> {
        val locations = viewModel.locationList.value
        return locations?.map {
            StandardOption(it.id, it.name ?: "", null)
        }?.take(4) ?: emptyList()
    }

    /**
     * Rebuilds the bottom cards in a fixed order: BOTTOM_CARD, AD if adsDisabled is true, HEADER,
     * TWO_FACTOR_AUTH if mfaSetupNeeded, MANAGE_MODES, UPGRADE_SERVICE if hasDeviceIssue, and
     * GET_HELP. Example: adsDisabled true, mfa false, issue true gives BOTTOM_CARD, AD, HEADER,
     * MANAGE_MODES, UPGRADE_SERVICE, GET_HELP. A null flag counts as false.
     */
    private fun updateBottomItems(): List<CardType> {
        val itemList = ArrayList<CardType>()

        itemList.add(CardType.BOTTOM_CARD)

        if (viewModel.adsDisabled.value == true) {
            itemList.add(CardType.AD)
        }

        itemList.add(CardType.HEADER)

        if (viewModel.mfaSetupNeeded.value == true) {
            itemList.add(CardType.TWO_FACTOR_AUTH)
        }

        itemList.add(CardType.MANAGE_MODES)

        if (viewModel.hasDeviceIssue.value == true) {
            itemList.add(CardType.UPGRADE_SERVICE)
        }

        itemList.add(CardType.GET_HELP)

        // The whole list is replaced and redrawn, so callers can run this any number of times
        // without duplicating cards.
        bottomAdapter.items = itemList
        bottomAdapter.notifyDataSetChanged()

        return itemList
    }

    /**
     * Shows the success banner, then hides both it and the given banner after 3 seconds. Timer
     * runs on its own thread, so the view changes are posted to the UI thread. If the fragment has
     * no activity by then, activity?. skips them.
     */
    private fun hideBannerAfterDelay(hideView: View) {
        binding.successState.visibility = View.VISIBLE

        val hideTimer = Timer()
        hideTimer.schedule(object : TimerTask() {
            override fun run() {
                // One-shot task. Cancelling the timer inside run ends its background thread once
                // the task has fired.
                hideTimer.cancel()
                activity?.runOnUiThread {
                    hideView.visibility = View.GONE
                    binding.successState.visibility = View.GONE
                    binding.contentLayout.requestLayout()
                }
            }
        }, 3000L)
    }

    //region Ads
    private fun loadInterstitialAd() {
        // Loads an interstitial only when AdManager allows showing one. Each call builds a new ad
        // object with this fragment as its listener, so the MaxAdListener methods below drive
        // showing and retries.
        if (!AdManager.getShouldShow()) return
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", requireActivity())
        interstitialAd?.setListener(this)
        interstitialAd?.loadAd()
    }
    //endregion

    private fun setupRecyclerView() {
        updateBottomItems()
        // Device cards come first and bottom cards follow. ReorderCallback gets only itemAdapter,
        // so only device cards take part in reordering.
        val recyclerAdapter = ConcatAdapter(itemAdapter, bottomAdapter)
        binding.dashboardList.adapter = recyclerAdapter
        binding.dashboardList.layoutManager = LinearLayoutManager(requireContext())

        val reorderCallback = ReorderCallback(itemAdapter, this)
        touchHelper = ItemTouchHelper(reorderCallback)
        touchHelper?.attachToRecyclerView(binding.dashboardList)
    }

    /**
     * Tracks the offline event and opens the reconnect flow. Devices that support version 57 get
     * the newer reconnect action, and others get the old-device action. Both use the device's
     * locationCode and uuid as extras.
     */
    private fun openDeviceReconnect(selectedDevice: Device) {
        SnowplowTracker.trackEvent(
            ScreenEvent.DeviceOffline,
            ScreenEvent.getDeviceCardProperty()
        )
        Analytics.trackDeviceEvent(
            "troubleshooting_banner",
            "device_offline_fix",
            null, selectedDevice.uuid,
            selectedDevice.locationCode,
            null
        )
        val deviceOfflineIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
        if (selectedDevice.supportsVersion57()) {
            deviceOfflineIntent.action = "reconnect_offline_device"
        } else {
            deviceOfflineIntent.action = "reconnect_offline_old_device"
        }
        val locationId = selectedDevice.locationCode
        deviceOfflineIntent.putExtra("locationIdExtra", locationId)
        deviceOfflineIntent.putExtra("extra_deviceUUID", selectedDevice.uuid)
        startActivity(deviceOfflineIntent)
        activity?.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_stay)
    }

    /**
     * Asks for confirmation before opening home health details. The dialog has only a continue
     * option, so leaving it any other way opens nothing.
     */
    private fun confirmHomeHealth(canaryDevice: Device) {
        val context = requireContext()
        val okClickListener = View.OnClickListener { onConfirmHomeHealth(canaryDevice, it) }
        DialogFactory.showOptionsDialog(
            context,
            okClickListener,
            null,
            title = getString(R.string.home_health_title),
            footer = getString(R.string.home_health_message),
            option1 = getString(R.string.home_health_continue),
            option2 = null
        )
    }

    private fun onConfirmHomeHealth(canaryDevice: Device, view: View) = openHomeHealth(canaryDevice)

    /**
     * Pushes the home health fragment through EventBus, for whichever subscriber performs fragment
     * transactions. Nothing happens while in reorder mode.
     */
    private fun openHomeHealth(canaryDevice: Device) {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.HomeHealth,
            ScreenEvent.getDeviceCardProperty()
        )
        val deviceName = canaryDevice.name
        val location = canaryDevice.resourceUri
        val homeHealthDetails = HomeHealthDataFragment.newInstance(location, deviceName)
        EventBus.post(FragmentTransaction(homeHealthDetails))
    }

    /**
     * Redraws every device card on each tick, so time-based card content stays current.
     */
    override fun onTick() {
        itemAdapter?.notifyDataSetChanged()
    }

    /**
     * A premium service profile takes priority over a trial. With neither, the function returns
     * before starting anything, so the link does nothing.
     */
    override fun onLinkClicked(data: LinkProfileData) {
        val accountSettingsIntent =
            Intent(requireActivity(), SettingsFragmentStackActivity::class.java)

        val isPremiumService = data.serviceProfile?.isPremiumService() == true
        val isPremiumTrial = data.serviceProfile?.trial == true
        val action = when {
            isPremiumService -> "link_ps"
            isPremiumTrial -> "link_pm"
            else -> return
        }
        accountSettingsIntent.action = action

        accountSettingsIntent.putExtra("locationIdExtra", viewModel.locationId.value)
        startActivity(accountSettingsIntent)
        requireActivity().overridePendingTransition(R.anim.screen_expand_in, R.anim.screen_stay)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts setup in a new task. The location id extra becomes null when
     * the id is null, because of the as? Serializable cast.
     */
    override fun onAddDevice() {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.AddDevice,
            locationId = viewModel.locationId.value
        )
        val addDeviceIntent = Intent(activity, SetupFragmentStackActivity::class.java)
        addDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addDeviceIntent.action = "ADD_DEVICE"
        addDeviceIntent.putExtra(SetupFragmentStackActivity.EXTRA_LOCATION_ID, viewModel.locationId.value as? Serializable)
        startActivity(addDeviceIntent)
    }

    /**
     * Despite its name, this opens the entry detail screen for the given entry. The device's
     * deviceId goes in as the thumbnail id.
     */
    override fun onNameEdited(device: Device, entryId: String) {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.EntryDetected,
            ScreenEvent.getDeviceCardProperty()
        )
        val entryDetailIntent = Intent(context, EntryDetailActivity::class.java)
        entryDetailIntent.putExtra("entryId", entryId)
        entryDetailIntent.putExtra("thumbnail_id", device.deviceId)
        requireContext().startActivity(entryDetailIntent)
        requireActivity().overridePendingTransition(R.anim.screen_expand_in, R.anim.screen_stay)
    }

    /**
     * Action button of the offline banner. It uses the view model's current selection and does
     * nothing if that has already been cleared.
     */
    override fun onActionClicked() {
        val device = viewModel.selectedDevice.value ?: return
        openDeviceReconnect(device)
    }

    /**
     * Received only while registered, which is between onResume and onPause. onResume re-reads the
     * same stored id, so a change missed while paused is still picked up.
     */
    @Subscribe
    fun onLocationChangedEvent(message: RefreshEvent) {
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
    }

    /**
     * Turning the toggle on goes through the confirmation dialog. Turning it off opens home health
     * directly. Both paths end in openHomeHealth.
     */
    override fun onStateToggled(device: Device, isChecked: Boolean) {
        if (binding.offline) return
        if (isChecked) {
            confirmHomeHealth(device)
        } else {
            openHomeHealth(device)
        }
    }

    /**
     * Called with the chosen location id. The id is persisted first so that onResume,
     * onViewCreated and onLocationChangedEvent restore it later. The offline banner is hidden
     * because it belonged to the previous location.
     */
    override fun onProgress(locationId: Int) {
        TemperatureHelper.setLastLocationId(locationId)
        binding.offlineLayout.visibility = View.GONE
        viewModel.locationId.value = locationId
        listener?.selectLocation(locationId)
        SnowplowTracker.trackEvent(
            ScreenEvent.SwitchLocationConfirm,
            ScreenEvent.getTopNavProperty()
        )
    }

    /**
     * Opens the full location switcher screen, with this fragment passed as its listener.
     */
    override fun onComplete() {
        val switchLocationFragment = SwitchLocationFragment()
        switchLocationFragment.setListenerChecked(this)
        EventBus.post(FragmentTransaction(switchLocationFragment))
    }

    /**
     * Opens house member invitations, unless reorder mode is on.
     */
    override fun onFinish() {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.ManageUsers,
            locationId = viewModel.locationId.value
        )
        val houseMembersIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
        houseMembersIntent.action = "invite_members"
        startActivity(houseMembersIntent)
    }

    /**
     * Enters reorder mode. Setting offline blocks the other taps and lets onTouch start drags, and
     * expanded switches the cards to their draggable layout until the reorder confirm click runs.
     */
    override fun onKeySelected(property: String) {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.ReorderInitiate,
            property,
            locationId = viewModel.locationId.value
        )
        binding.offline = true
        itemAdapter?.expanded = true
        itemAdapter?.notifyDataSetChanged()
    }

    /**
     * Only a finger-down while in reorder mode starts a drag. All other motion events are left to
     * ItemTouchHelper once the drag is running.
     */
    override fun onTouch(holder: RecyclerView.ViewHolder, event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Dragging is only possible while the dashboard is being reordered
            if (!binding.offline) return
            touchHelper?.startDrag(holder)
        }
    }

    /**
     * Safety button. It stops in reorder mode and when the device has no network. Otherwise it
     * waits for the first hasSubscription value and then removes every observer on it for this
     * view, so the branch runs once per tap.
     */
    override fun onCancel() {
        if (binding.offline) return
        SnowplowTracker.trackEvent(
            ScreenEvent.SafetyButtonInitiate,
            ScreenEvent.getSafetyCard(),
            locationId = viewModel.locationId.value
        )
        val activity = requireActivity() as BaseActivity
        if (!AppUtils.isOnline(activity)) return

        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)

        viewModel.hasSubscription.observe(viewLifecycleOwner) { hasSubscription ->
            viewModel.hasSubscription.removeObservers(viewLifecycleOwner)
            // Only an explicit false leads to the upsell. A true or null value goes to the safety
            // service flow.
            if (hasSubscription == false) {
                SnowplowTracker.trackEvent(
                    UpsellAction.InitPurchaseFlow,
                    UpsellAction.upsell_ps_safety_button,
                    locationId = viewModel.locationId.value
                )
                intent.action = "ps_upsell"
                intent.putExtra("ps_upsell_type", UpsellVariant.SafetyButton.ordinal)
                intent.putExtra("extra_locationId", viewModel.locationId.value as? Serializable)
                intent.putExtra("modal", true)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.modal_slide_up, R.anim.screen_stay)
            } else {
                // With the service already connected, the user goes to PIN entry. Otherwise they
                // go to its introduction screen.
                val hasCsatOverride = UserSession.getSettings().safetrekConnected
                if (hasCsatOverride) {
                    Analytics.trackAction("panic_button", "member_press1")
                    intent.action = "safetrek_pin"
                    intent.putExtra("noonlight", true)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_stay)
                } else {
                    Analytics.trackAction("panic_button", "member_setup1")
                    intent.action = "safetrek_intro"
                    intent.putExtra("noonlight", true)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_stay)
                }
            }
        }
    }

    //region MaxAdListener
    override fun onAdLoaded(maxAd: MaxAd) {
        // A successful load resets the backoff. The ad is shown only if it is ready and AdManager
        // still allows it, and setDismissed then records the showing.
        loadAttempts = 0.0
        if (interstitialAd?.isReady == true && AdManager.getShouldShow()) {
            interstitialAd?.showAd()
            AdManager.setDismissed()
        }
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
        // Once the shown ad closes, the next one is preloaded on the same ad object.
        interstitialAd?.loadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // The delay is 2^min(6, attempts) seconds. Attempt 1 waits 2 s, attempt 3 waits 8 s, and
        // attempt 6 and every later attempt wait 64 s.
        loadAttempts++
        // Exponential backoff, at most 2^6 seconds
        val retryDelayMillis = TimeUnit.SECONDS.toMillis(
            2.0.pow(6.0.coerceAtMost(loadAttempts)).toLong()
        )
        // The retry is posted on a Handler and reloads the current ad object, if one still exists
        // when it fires.
        Handler().postDelayed({ interstitialAd?.loadAd() }, retryDelayMillis)
    }

    /**
     * A display failure reloads at once, without the backoff used for load failures.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        interstitialAd?.loadAd()
    }
    //endregion

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // parent itself.
        binding = DashboardBinding.inflate(inflater, parent, false)
        // Lets data-bound expressions in the layout observe LiveData for the life of the view.
        binding.lifecycleOwner = viewLifecycleOwner
        // getRoot(): the binding's own `root` field (an inner layout) would hide the layout's root.
        return binding.getRoot()
    }

    /**
     * Paired with the registration in onResume, so events are received only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored location on every resume, in case another screen changed it.
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        val requirePermissionAndCanShowDialog =
            LocationPermissions.isLocationPermissionMissing(requireContext()) &&
                    LocationPromptPrefs.shouldShowLocationBanner(requireContext())
        // When the permission has been granted since the banner was shown, the banner is made
        // INVISIBLE, which keeps its space. The success state is raised above it and shown for 3
        // seconds before both become GONE.
        if (requirePermissionAndCanShowDialog) {
            binding.locationServices.visibility = View.VISIBLE
        } else if (binding.locationServices.visibility == View.VISIBLE) {
            binding.locationServices.visibility = View.INVISIBLE
            binding.successState.setLocationSuccessText()
            binding.successState.translationZ = 2f
            val hideView = binding.locationServices
            hideBannerAfterDelay(hideView)
        }
        EventBus.register(this)
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen("main_view")
    }

    override fun onStop() {
        super.onStop()
        // Clears AdManager's state each time the fragment stops.
        AdManager.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are created before the observers and setupRecyclerView, because both read
        // itemAdapter and bottomAdapter.
        binding.viewModel = viewModel
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        itemAdapter = DeviceCardAdapter(requireContext(), this)
        bottomAdapter = DetailCardAdapter(this)

        // True shows the offline banner for the view model's selected device. False turns a
        // visible banner into a short "back online" message, but only when the selection has also
        // been cleared.
        viewModel.hasSelectedDevice.observe(viewLifecycleOwner) {
            if (it) {
                Analytics.trackDeviceEvent(
                    "troubleshooting_banner",
                    "device_offline",
                    null,
                    selectedDevice?.uuid,
                    viewModel.locationId.value,
                    null
                )
                if (viewModel.selectedDevice.value != null) {
                    selectedDevice = viewModel.selectedDevice.value
                    binding.offlineLayout.visibility = View.VISIBLE
                    binding.offlineLayout.setOfflineText(selectedDevice?.name ?: "")
                }
            } else if (
                binding.offlineLayout.visibility == View.VISIBLE &&
                viewModel.selectedDevice.value == null
            ) {
                binding.offlineLayout.visibility = View.INVISIBLE
                binding.successState.setDeviceOnlineSuccessText(selectedDevice?.name ?: "")
                binding.successState.translationZ = 2f
                hideBannerAfterDelay(binding.offlineLayout)
            }
        }
        // Ignored during reorder mode, so incoming data cannot overwrite the order being dragged.
        viewModel.dashboardList.observe(viewLifecycleOwner) { devices ->
            if (binding.offline) return@observe
            itemAdapter?.items = devices
            itemAdapter?.notifyDataSetChanged()
        }
        viewModel.sortedDashboardItems.observe(viewLifecycleOwner) {
            itemAdapter?.let { adapter ->
                adapter.cards = it
                adapter.items.any { item -> item.viewType == 2 }
                adapter.notifyDataSetChanged()
            }
        }
        // These flag observers rebuild the bottom cards only when their flag becomes true. A flag
        // going false leaves the current cards until some other rebuild runs.
        viewModel.mfaSetupNeeded.observe(viewLifecycleOwner) { setupNeeded ->
            if (setupNeeded) updateBottomItems()
        }
        viewModel.hasDeviceIssue.observe(viewLifecycleOwner) { issueExists ->
            if (issueExists) updateBottomItems()
        }
        // A true value both adds the AD card through updateBottomItems and starts an interstitial
        // load.
        viewModel.adsDisabled.observe(viewLifecycleOwner) { hasAds ->
            if (hasAds) {
                updateBottomItems()
                loadInterstitialAd()
            }
        }
        viewModel.interstitialAd.observe(viewLifecycleOwner) { ad ->
        }
        viewModel.primaryLink.observe(viewLifecycleOwner) {
        }
        setupRecyclerView()
        // Wires the title to the location switcher, the refresh icon to settings and the retry
        // button to the reorder confirm.
        binding.titleText.setOnClickListener(locationSwitchClick)
        binding.refreshIcon.setOnClickListener(settingsClick)
        binding.retryButton.setOnClickListener(reorderConfirmClick)
        binding.anchorView?.bringToFront()
        binding.locationServices.delegate = this
        // This fragment is the delegate for the permission banner, the offline banner and both
        // profile link views.
        binding.offlineLayout.delegate = this
        binding.primaryProfile.delegate = this
        binding.secondaryProfile.delegate = this
    }
    //endregion

    override fun requestPermission() {
        if (LocationPermissions.isLocationPermissionMissing(requireContext())) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
            } else {
                val requestCode = arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                locationPermissionLauncher.launch(requestCode)
            }
        } else if (LocationPermissions.needsBackgroundLocationPermission(requireContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backgroundPermissionCallback.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
    }

    /**
     * Handles card actions for a device, except in reorder mode. Action types other than the four
     * handled cases do nothing.
     */
    override fun onBind(type: SheetAction, device: Device) {
        if (binding.offline) return
        when (type) {
            // Watch live checks run in order: a network connection, then that the location is not
            // private, then that the device is online. A device with live view turned off instead
            // leads to the settings for the current mode.
            SheetAction.WATCH_LIVE -> {
                val activity = activity as BaseActivity
                if (!AppUtils.isOnline(activity)) return

                val location = viewModel.location.value
                if (location?.isPrivate == true) {
                    SnowplowTracker.trackEvent(
                        ScreenEvent.LocationPrivate,
                        ScreenEvent.getDeviceCardProperty()
                    )
                    listener?.onLocationPrivate()
                    return
                }

                if (!device.online) {
                    openDeviceReconnect(device)
                    return
                }

                if (device.watchLive) {
                    SnowplowTracker.trackEvent(
                        ScreenEvent.WatchLive,
                        ScreenEvent.getDeviceCardProperty()
                    )
                } else {
                    SnowplowTracker.trackEvent(
                        ScreenEvent.WatchLiveOff,
                        ScreenEvent.getDeviceCardProperty()
                    )
                    val locationSettingsIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                    val mode = viewModel.location.value?.mode?.name
                    mode?.let {
                        // Only the away, home and night modes have a settings screen. Any other
                        // mode name, or a null mode, returns without starting anything.
                        when (it) {
                            "away" -> locationSettingsIntent.action = "away_mode_settings"
                            "home" -> locationSettingsIntent.action = "home_mode_settings"
                            "night" -> locationSettingsIntent.action = "night_mode_settings"
                            else -> return
                        }
                        startActivity(locationSettingsIntent)
                        activity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_stay)
                    }
                    return
                }
                val watchIntent = Intent(requireActivity(), WatchLiveActivity::class.java)
                watchIntent.putExtra("device_uuid", device.uuid)
                watchIntent.putExtra("location_id", device.location)
                // Launched through the result launcher so that returning from live view triggers
                // the upgrade offer check.
                watchLiveActivityResultLauncher.launch(watchIntent)
                requireActivity().overridePendingTransition(R.anim.watchlive_fade_in, R.anim.hold_exit)
            }

            SheetAction.DEVICE_INFO -> {
                SnowplowTracker.trackEvent(
                    ScreenEvent.DeviceSettings,
                    ScreenEvent.getDeviceCardProperty()
                )
                val intent =
                    Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                intent.action = "device_info"
                intent.putExtra("extra_deviceUUID", device.uuid)
                startActivity(intent)
            }

            SheetAction.DEVICE_STATUS -> {
                SnowplowTracker.trackEvent(
                    ScreenEvent.DeviceStatus,
                    ScreenEvent.getDeviceCardProperty()
                )
                val intent =
                    Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                intent.action = "flex_connectivity"
                intent.putExtra("DEVICE", device.uuid)
                startActivity(intent)
            }

            SheetAction.TRY_AGAIN -> {
                val intent =
                    Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                intent.action = "ota_retry"
                // The OTA retry screen gets the device's location code, type id and uuid.
                intent.putExtra("extra_locationId", device.locationCode)
                intent.putExtra("extra_device_type", device.deviceTypeId)
                intent.putExtra("extra_deviceUUID", device.uuid)
                startActivity(intent)
            }

            else -> {
            }
        }
    }

    /**
     * Handles taps on bottom cards, except in reorder mode. BOTTOM_CARD, AD and HEADER have no tap
     * action here.
     */
    override fun onResult(item: CardType) {
        if (binding.offline) return
        when (item) {
            CardType.TWO_FACTOR_AUTH -> {
                Analytics.trackCta("mfa_setup", "set_mfa_dashboard", "improve_security")
                val twoFactorIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                twoFactorIntent.action = "setup_two_factor_auth"
                startActivity(twoFactorIntent)
            }

            CardType.MANAGE_MODES -> {
                Analytics.trackCta("mode", "mode_settings", "improve_security")
                val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                intent.action = "mode_settings"
                startActivity(intent)
            }

            CardType.UPGRADE_SERVICE -> {
                Analytics.trackCta("service_settings", "upsell_dashboard", "improve_security")
                val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                intent.action = "manage_services"
                intent.putExtra(
                    "extra_locationId",
                    viewModel.locationId.value as? Serializable
                )
                startActivity(intent)
            }

            CardType.GET_HELP -> {
                Analytics.trackCta("help", "get_help_dashboard", "improve_security")
                val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                intent.action = "faq"
                startActivity(intent)
            }
            else -> return
        }
    }

    /**
     * Implemented by the host through listener. It is used to report a private location on watch
     * live and to pass on a location chosen in the switcher sheet.
     */
    interface DashboardCallbacks {
        fun onLocationPrivate()
        fun selectLocation(locationId: Int)
    }
}
