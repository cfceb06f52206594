/*
 * Holds the state behind a premium-service learn-more screen, keyed by a single location id.
 * Writing locationId drives three switchMap chains that fetch the place, a device list and a
 * subscription for that id. The place in turn feeds learnMoreItems, a fixed ordered list of
 * feature cards with three US-only entries. The full place list is loaded apart from the id, and
 * getSubscriptionResult reads the id at call time instead of following it.
 */
package `is`.torratia.canary.fragments.settings.premiumsrvicelearnmore

import app.adapters.ItemHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.Subscription2
import app.api.models.Device
import `is`.torratia.canary.R
import app.api.model.LocationModel
import app.repository.AlertRepository as DeviceRepository
import app.repository.PlaceRepository
import app.repository.DeviceRepository as SubscriptionRepository
import javax.inject.Inject

class PremiumServiceLearnMoreViewModel @Inject constructor(
    private val locationRepository: PlaceRepository,
    private val deviceRepository: DeviceRepository,
    private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    /**
     * The single input for every keyed property below; until it holds a value, location,
     * activatedDevices, subscription and learnMoreItems have nothing to emit.
     */
    val locationId = MutableLiveData<Int>()

    /**
     * switchMap stops observing the previous id's LiveData and follows only the one returned for
     * the newest id, so results for an earlier location are not delivered.
     */
    val location: LiveData<LocationModel> = Transformations.switchMap(locationId) {
        locationRepository.getPlace(it)
    }

    /**
     * Not tied to locationId; it is requested once, when the view model is built.
     */
    val locations: LiveData<List<LocationModel>> = locationRepository.getPlaces()

    /**
     * Fed by AlertRepository.getAlertLog, imported under the name DeviceRepository, for the
     * current id.
     */
    val activatedDevices: LiveData<List<Device>> = Transformations.switchMap(locationId) {
        deviceRepository.getAlertLog(it)
    }

    /**
     * Here the DeviceRepository import is aliased to SubscriptionRepository; its getDevice result
     * is exposed as the location's Subscription2.
     */
    val subscription: LiveData<Subscription2> = Transformations.switchMap(locationId) {
        subscriptionRepository.getDevice(it)
    }

    /**
     * Rebuilt on every location emission, on the main thread, as Transformations.map runs. For a
     * place whose isUnitedStates is true the list has 15 cards; otherwise insurance, incident
     * support and warranty are left out, giving 12. Insertion order is the order of the cards in
     * the list.
     */
    val learnMoreItems: LiveData<List<ItemHolder.LearnMoreItem>> = Transformations.map(location) { location ->
        val items = mutableListOf(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_free30,
                R.string.service_free_for_30_days,
                R.string.free_service_description,
                LearnMoreScreen.PremiumServiceLearnMore30Day
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_fullvideo,
                R.string.full_video,
                R.string.more_options_for_video,
                LearnMoreScreen.PremiumServiceLearnMoreFullVideo
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_alertsandnotifications,
                R.string.alerts_notifications,
                R.string.more_options_for_alerts,
                LearnMoreScreen.PremiumServiceLearnMoreNotifications
            )
        )
        // US-only cards are inserted at fixed slots rather than appended at the end. For a non-US
        // place the neighbouring cards close up, so notifications is followed directly by masking.
        if (location.isUnitedStates) {
            items.add(
                ItemHolder.LearnMoreItem(
                    R.drawable.illustrations_display_premiumfeatures_insuranceandwarranty,
                    R.string.insurance_coverage,
                    R.string.peace_of_mind_coverage,
                    LearnMoreScreen.PremiumServiceLearnMoreInsurance
                )
            )
        }
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_privacymasking,
                R.string.privacy_masking,
                R.string.block_out_select_areas,
                LearnMoreScreen.PremiumServiceLearnMoreMasking
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_eventdownloads,
                R.string.event_downloads,
                R.string.download_videos_to_your_mobile_device,
                LearnMoreScreen.PremiumServiceLearnMoreDownloads
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_onetap,
                R.string.one_tap_actions_title,
                R.string.more_simplified_controls,
                LearnMoreScreen.PremiumServiceLearnMoreOneTap
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_safetybutton,
                R.string.safety_button,
                R.string.safety_button_overview_description,
                LearnMoreScreen.PremiumServiceLearnMoreSafetyButton
            )
        )
        if (location.isUnitedStates) {
            items.add(
                ItemHolder.LearnMoreItem(
                    R.drawable.illustrations_display_premiumfeatures_incidentsupport,
                    R.string.incident_support,
                    R.string.get_consultation_and_guidance,
                    LearnMoreScreen.PremiumServiceLearnMoreIncidentSupport
                )
            )
        }
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_priority,
                R.string.priority_support_title,
                R.string.faster_emails_and_faster_replies,
                LearnMoreScreen.PremiumServiceLearnMorePrioritySupport
            )
        )
        if (location.isUnitedStates) {
            items.add(
                ItemHolder.LearnMoreItem(
                    R.drawable.illustrations_display_premiumfeatures_warranty,
                    R.string.warranty_repalacement,
                    R.string.get_repacement_devices_if_they_someone,
                    LearnMoreScreen.PremiumServiceLearnMoreWarranty
                )
            )
        }
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.ic_display_premiumfeatures_streaming,
                R.string.desktop_live_streaming,
                R.string.access_you_canary_on_your_desktop,
                LearnMoreScreen.PremiumServiceLearnMoreDesktopStreaming
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.ic_display_premiumfeatures_modes,
                R.string.modes_title,
                R.string.modes_overview,
                LearnMoreScreen.PremiumServiceLearnMoreModes
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_appletv,
                R.string.apple_tv_quick_access_title,
                R.string.easily_view_and_control_you_canary_devices,
                LearnMoreScreen.PremiumServiceLearnMoreAppleTV
            )
        )
        items.add(
            ItemHolder.LearnMoreItem(
                R.drawable.illustrations_display_premiumfeatures_apple_watch,
                R.string.apple_watch_app,
                R.string.review_alerts_activate_mode,
                LearnMoreScreen.PremiumServiceLearnMoreAppleWatch
            )
        )
        // The mutable list is returned typed as List, so observers get it through a read-only
        // type.
        return@map items
    }

    /**
     * Result of the subscription lookup for the current location.
     * Fails with a NullPointerException when no location id is set.
     */
    fun getSubscriptionResult(): LiveData<Result<Subscription2>> {
        // Reads locationId's current value once, so a later change of id does not redirect the
        // returned LiveData, unlike the switchMap properties; call it after the id is set. With no
        // id it returns, rather than throws, a new LiveData already holding a failed Result.
        return locationId.value?.let { subscriptionRepository.getDeviceState(it) }
            ?: MutableLiveData(Result.failure(NullPointerException()))
    }
}
