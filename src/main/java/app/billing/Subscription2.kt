/*
 * Gson-mapped account subscription that answers feature and timeline questions about the account
 * and its devices. Root flags and timelineLength hold plan-level values, and
 * currentServiceProfiles holds per-service Subscription entries. Most queries call isBasicPlan
 * first: on a basic plan they return the root value, otherwise they search the profiles by
 * deviceUuid or serialNumber, often limited to the premium types in the companion object. A
 * profile with neither serialNumber nor deviceUuid counts as account-level, and the timeline
 * members turn hour counts into start dates.
 */
package app.billing

import com.google.gson.annotations.SerializedName
import app.dialogs.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class Subscription2 {
    @SerializedName("locationId") var locationId = 0
    /**
     * Root history length in hours, since the timeline methods subtract it with Calendar.HOUR; it
     * is the answer on basic plans and the fallback when no profile matches.
     */
    @SerializedName("timelineLength") var timelineLength = 0
    @SerializedName("downloadAndShare") var downloadAndShare = false
    @SerializedName("extendedWarranty") var extendedWarranty = false
    @SerializedName("fullVideo") var fullVideo = false
    @SerializedName("incidentSupport") var incidentSupport = false
    @SerializedName("safetyButton") var safetyButton = false
    @SerializedName("twoWayTalk") var twoWayTalk = false
    @SerializedName("unlimitedDevices") var unlimitedDevices = false
    @SerializedName("videoUpload") var videoUpload = false
    @SerializedName("videoHistory") var videoHistory = false
    @SerializedName("deviceMasks") var deviceMasks = false
    @SerializedName("cvfPersonDetection") var cvfPersonDetection = false
    @SerializedName("appEmergencyCalls") var appEmergencyCalls = false
    @SerializedName("recordInHomeMode") var recordInHomeMode = false
    @SerializedName("webApp") var webApp = false
    /**
     * Null and empty are treated alike by isBasicPlan, so either one sends every plan-dependent
     * query to the root fields.
     */
    @SerializedName("currentServiceProfiles") var currentServiceProfiles: List<Subscription>? = ArrayList()
    @SerializedName("queuedServiceProfiles") var queuedServiceProfiles: List<Subscription>? = ArrayList()
    /**
     * Earliest date getTimelineStartDateFor can return when no premium profile matches.
     */
    @SerializedName("createdAt") var createdAt: Date = Date()

    /**
     * An empty or null profile list gives "monthly", but a first profile whose recurrence is null
     * still returns null.
     */
    fun getRecurrence(): String? {
        currentServiceProfiles?.let { profiles ->
            if (profiles.any()) {
                return profiles.first().recurrence
            }
        }
        return "monthly"
    }

    /**
     * The argument is compared with serialNumber, not deviceUuid, and by Kotlin ==, so a null
     * argument matches a premium profile whose serialNumber is also null.
     */
    fun getTimelineLengthFor(deviceUUID: String?): Int {
        if (isBasicPlan()) return timelineLength
        currentServiceProfiles?.let { profiles ->
            for (profile in profiles) {
                if (deviceUUID == profile.serialNumber && premiumServiceTypes.contains(profile.type)) {
                    return profile.timelineLength
                }
            }
        }
        return timelineLength
    }

    /**
     * Unlike most methods here, it never checks isBasicPlan. It returns the later of the
     * activation date and the calendar moved back by the timeline hours. For example, with a
     * 24-hour profile activated 6 hours before the calendar time it returns activatedOn, and if it
     * was activated 3 days earlier it returns the calendar time minus 24 hours.
     */
    fun getTimelineStartDateFor(deviceUUID: String?): Date {
        var startDate = DateUtils.getCalendar()
        currentServiceProfiles?.let { profiles ->
            for (profile in profiles) {
                if (deviceUUID == profile.serialNumber && premiumServiceTypes.contains(profile.type)) {
                    startDate.add(Calendar.HOUR, -profile.timelineLength)
                    return if (profile.activatedOn.before(startDate.time)) startDate.time else profile.activatedOn
                }
            }
        }
        startDate.add(Calendar.HOUR, -timelineLength)
        return if (createdAt.before(startDate.time)) startDate.time else createdAt

    }

    fun hasPremiumServiceProfile() = currentServiceProfiles?.any { premiumServiceTypes.contains(it.type) } == true

    fun hasEmergencyCalls(): Boolean {
        return if (isBasicPlan()) appEmergencyCalls else currentServiceProfiles?.any { it.isAppEmergencyCalls } == true
    }

    val timelineStartDate: Date
        get() {
            val calendar = DateUtils.getCalendar()
            // The calendar is moved back by the longest allowed timeline, so the result covers
            // every device's history.
            calendar.add(Calendar.HOUR, -maxTimelineLength)
            return calendar.time
        }

    /**
     * The largest of the root length and each profile's length where isPremiumService() is true.
     * For example, a root of 24 with premium 72 and non-premium 168 gives 72.
     */
    val maxTimelineLength: Int
        get() {
            if (isBasicPlan()) return timelineLength
            var timeLength = timelineLength
            currentServiceProfiles?.forEach {
                if (timeLength < it.timelineLength && it.isPremiumService()) {
                    timeLength = it.timelineLength
                }
            }
            return timeLength
        }

    fun hasMembershipProfile() = currentServiceProfiles?.any { membershipTypes.contains(it.type) } == true

    fun hasActiveProfile() = currentServiceProfiles?.any { it.isProMonitoring } == true

    /**
     * Picks the first account-level pro_monitoring profile, and unlike proMonitoringProfiles it
     * does not return nothing on a basic plan.
     */
    val proMonitoringProfile: Subscription?
        get() = currentServiceProfiles?.firstOrNull { it.type == "pro_monitoring" && it.serialNumber.isNullOrEmpty() && it.deviceUuid.isNullOrEmpty() }

    val proMonitoringProfiles: List<Subscription>
        get() {
            if (isBasicPlan()) return emptyList()
            return currentServiceProfiles?.filter { it.type == "pro_monitoring" && it.deviceUuid.isNullOrEmpty() && it.serialNumber.isNullOrEmpty() }
                    ?: emptyList()
        }


    /**
     * Profiles flagged isCSatOverride are skipped even when their provider is recurly.
     */
    fun hasRecurlyProfile() = currentServiceProfiles?.any { !it.isCSatOverride && it.provider == "recurly" } == true

    fun hasSafetyButton() = if (isBasicPlan()) safetyButton else currentServiceProfiles?.any { it.isSafetyButton } == true

    fun hasUnlimitedDevices() = if (isBasicPlan()) unlimitedDevices else currentServiceProfiles?.any { it.isUnlimitedDevices } == true

    /**
     * Account-level profiles whose isPremiumService() is true; empty on a basic plan.
     */
    val activeServiceProfiles: List<Subscription>
        get() {
            if (isBasicPlan()) return emptyList()
            return currentServiceProfiles?.filter { it.deviceUuid.isNullOrEmpty() && it.isPremiumService() && it.serialNumber.isNullOrEmpty() }
                    ?: emptyList()
        }

    val premiumServiceProfile: Subscription?
        get() = currentServiceProfiles?.firstOrNull { premiumServiceTypes.contains(it.type) && it.serialNumber.isNullOrEmpty() && it.deviceUuid.isNullOrEmpty() }


    /**
     * Matches the argument against deviceUuid. A null argument gives the root fullVideo, while an
     * unmatched one gives false instead of the root value.
     */
    fun hasFullVideoForDevice(serialNumber: String?): Boolean {
        if (isBasicPlan() || serialNumber == null) return fullVideo
        return currentServiceProfiles?.firstOrNull { serialNumber == it.deviceUuid && premiumServiceTypes.contains(it.type) }?.isFullVideo
                ?: false
    }

    /**
     * Same as hasFullVideoForDevice but matches against serialNumber.
     */
    fun hasFullVideoForType(serialNumber: String?): Boolean {
        if (isBasicPlan() || serialNumber == null) return fullVideo
        return currentServiceProfiles?.firstOrNull { serialNumber == it.serialNumber && premiumServiceTypes.contains(it.type) }?.isFullVideo
                ?: false
    }

    /**
     * The result depends on list order, because the first deciding profile returns. With
     * [account-level premium, profile for device X], X gets true. With the order reversed, X gets
     * false.
     */
    fun hasDeviceWithoutContract(serialNumber: String?): Boolean {
        if (isBasicPlan()) return false
        currentServiceProfiles?.let {
            for (subscription in it) {
                if (serialNumber == subscription.deviceUuid) {
                    return false
                }
                if (premiumServiceTypes.contains(subscription.type) && subscription.serialNumber.isNullOrEmpty() && subscription.deviceUuid.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    fun hasNoServiceProfiles() = currentServiceProfiles.isNullOrEmpty()

    /**
     * Requires a premium type with a serialNumber set and an empty deviceUuid.
     */
    fun hasPremiumServiceWithoutDevice() = currentServiceProfiles?.any { premiumServiceTypes.contains(it.type) && !it.serialNumber.isNullOrEmpty() && it.deviceUuid.isNullOrEmpty() } == true

    /**
     * Requires a premium type with both serialNumber and deviceUuid empty.
     */
    fun hasPremiumServiceWithDevice() = currentServiceProfiles?.any { premiumServiceTypes.contains(it.type) && it.serialNumber.isNullOrEmpty() && it.deviceUuid.isNullOrEmpty() } == true

    /**
     * Any membership or membership-contract profile makes the plan basic, even alongside premium
     * profiles.
     */
    fun isBasicPlan(): Boolean {

        if (currentServiceProfiles.isNullOrEmpty()) return true

        currentServiceProfiles?.forEach {
            if (membershipTypes.contains(it.type)) return true
        }
        return false
    }

    fun hasDeviceProfile() = currentServiceProfiles?.any { it.isCSatOverride } == true

    fun isRecordingInHomeMode(deviceUUID: String?): Boolean {
        if (isBasicPlan()) return recordInHomeMode
        // A null or empty UUID asks whether any profile records in home mode. Otherwise only a
        // profile bound to that UUID counts.
        return if (deviceUUID.isNullOrEmpty()) currentServiceProfiles?.any { it.isRecordInHomeMode } ?: recordInHomeMode
        else currentServiceProfiles?.any { deviceUUID == it.deviceUuid && it.isRecordInHomeMode } ?: recordInHomeMode

    }

    fun hasPremiumServiceForDevice(deviceUUID: String?): Boolean {
        return if (isBasicPlan()) false else currentServiceProfiles?.any { deviceUUID == it.deviceUuid && premiumServiceTypes.contains(it.type) } == true
    }

    /**
     * It does not check isBasicPlan. The first profile bound to this UUID decides, and the root
     * flag is used only when none is bound.
     */
    fun isAppEmergencyCallsEnabled(deviceUUID: String): Boolean {
        return (currentServiceProfiles?.firstOrNull { deviceUUID == it.deviceUuid })?.isAppEmergencyCalls
                ?: appEmergencyCalls
    }

    /**
     * Same lookup as isAppEmergencyCallsEnabled, with the root deviceMasks as the fallback.
     */
    fun isDeviceMaskEnabled(deviceUUID: String): Boolean {
        return currentServiceProfiles?.firstOrNull { deviceUUID == it.deviceUuid }?.isDeviceMasks ?: deviceMasks
    }

    /**
     * On a basic plan or with no serial number it falls back to the account-wide hasMembership.
     * Otherwise it needs a premium-type profile with this serial number.
     */
    fun hasMembershipForDevice(serialNumber: String?): Boolean {
        return if (isBasicPlan() || serialNumber.isNullOrEmpty()) hasMembership() else currentServiceProfiles?.any { serialNumber == it.serialNumber && premiumServiceTypes.contains(it.type) } == true
    }

    /**
     * Counts the membership types and the premium device types together.
     */
    fun hasMembership() = currentServiceProfiles?.any { it.type == "membership" } == true
            || currentServiceProfiles?.any { it.type == "membership-contract" } == true
            || currentServiceProfiles?.any { it.type == "device_premium_service" } == true
            || currentServiceProfiles?.any { it.type == "device_premium_service_contract" } == true

    fun hasActiveProfileForDevice(uuid: String?) = (currentServiceProfiles?.any { uuid == it.deviceUuid && it.isProMonitoring } == true)

    fun isTwoWayTalkEnabled(deviceUUID: String): Boolean {
        // A root twoWayTalk of true enables talk even when no profile is bound to the device.
        return if ((currentServiceProfiles?.any { deviceUUID == it.deviceUuid && it.isTwoWayTalk } == true)) true else twoWayTalk // fallback to root
    }

    fun hasTwoWayTalkProfile() = (currentServiceProfiles?.any { it.isDisableExternalAdvertisements } == true)

    fun isVideoUploadEnabled(deviceUUID: String?): Boolean {
        if (isBasicPlan()) return videoUpload
        // A null or empty UUID checks every profile, and a given UUID checks only profiles bound
        // to it.
        return if (deviceUUID.isNullOrEmpty()) currentServiceProfiles?.any { it.isVideoUpload } == true
        else (currentServiceProfiles?.any { deviceUUID == it.deviceUuid && it.isVideoUpload } == true)
    }

    companion object {
        /**
         * The profile types treated as premium device service, used by most device lookups.
         */
        val premiumServiceTypes = arrayOf("device_premium_service", "device_premium_service_contract")
        /**
         * Either type here makes isBasicPlan true.
         */
        val membershipTypes = arrayOf("membership", "membership-contract")
    }

    /** The overlay drawn on a device's thumbnails; none (0) for every plan in this build. */
    fun getOverlayResourceIdFor(serialNumber: String?): Int = 0

    /** The usage indicator is hidden for a device whose plan records full video. */
    fun isIndicatorHidden(serialNumber: String?): Boolean = hasFullVideoForDevice(serialNumber)
}
