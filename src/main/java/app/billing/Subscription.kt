/*
 * Holds a subscription record as Gson maps it from JSON: activation and expiry dates, plan type
 * and recurrence, device identity and a set of feature flags. Gson uses the no-argument
 * constructor, so any key missing from the JSON leaves that field at its default. isPremiumService
 * classifies the plan by its type string, and the is-prefixed getters give read-only views of the
 * flags.
 */
package app.billing

import com.google.gson.annotations.SerializedName
import java.util.Date

class Subscription {
    @SerializedName("activatedOn")
    var activatedOn = Date()

    @SerializedName("appEmergencyCalls")
    var appEmergencyCalls: Boolean = false

    /**
     * deviceUuid, serialNumber and subscriptionId use the same JSON keys as in DeviceRegistration.
     */
    @SerializedName("deviceUUID")
    var deviceUuid: String? = null

    @SerializedName("downloadAndShare")
    var downloadAndShare: Boolean = false

    /**
     * Stays null when the JSON gives no expiry.
     */
    @SerializedName("expiresOn")
    var expiresOn: Date? = null

    @SerializedName("cSatOverride")
    var cSatOverride: Boolean = false

    @SerializedName("extendedWarranty")
    var extendedWarranty: Boolean = false

    @SerializedName("features")
    var features: Int = 0

    @SerializedName("fullVideo")
    var fullVideo: Boolean = false

    @SerializedName("incidentSupport")
    var incidentSupport: Boolean = false

    @SerializedName("recordInHomeMode")
    var recordInHomeMode: Boolean = false

    /**
     * Read from the JSON key isTrial, which differs from the property name.
     */
    @SerializedName("isTrial")
    var trial: Boolean = false

    @SerializedName("cancelationDate")
    var cancelationDate: Date? = null

    @SerializedName("fulfillmentRequested")
    var fulfillmentRequested: Date? = null

    @SerializedName("timelineLength")
    var timelineLength: Int = 0

    @SerializedName("type")
    var type = ""

    @SerializedName("recurrence")
    var recurrence = ""

    @SerializedName("serialNumber")
    var serialNumber: String? = null

    @SerializedName("safetyButton")
    var safetyButton: Boolean = false

    @SerializedName("twoWayTalk")
    var twoWayTalk: Boolean = false

    @SerializedName("webApp")
    var webApp: Boolean = false

    @SerializedName("subscriptionId")
    var subscriptionId = ""

    @SerializedName("unlimitedDevices")
    var unlimitedDevices: Boolean = false

    @SerializedName("videoUpload")
    var videoUpload: Boolean = false

    @SerializedName("videoHistory")
    var videoHistory: Boolean = false

    @SerializedName("deviceMasks")
    var deviceMasks: Boolean = false

    @SerializedName("cvfPersonDetection")
    var cvfPersonDetection: Boolean = false

    /**
     * Unlike the other flags, both advertisement switches default to true when the key is absent.
     */
    @SerializedName("disableInternalAdvertisements")
    var disableInternalAdvertisements: Boolean = true

    @SerializedName("disableExternalAdvertisements")
    var disableExternalAdvertisements: Boolean = true

    @SerializedName("proMonitoring")
    var proMonitoring: Boolean = false

    @SerializedName("provider")
    val provider = ""

    /**
     * Exact, case-sensitive match on two type strings; every other type gives false.
     */
    fun isPremiumService() = when (type) {
        "device_premium_service", "device_premium_service_contract" -> true
        else -> false
    }

    // The flags under the names Subscription2 reads them by.
    val isFullVideo: Boolean get() = fullVideo
    val isProMonitoring: Boolean get() = proMonitoring
    val isCSatOverride: Boolean get() = cSatOverride
    val isSafetyButton: Boolean get() = safetyButton
    val isUnlimitedDevices: Boolean get() = unlimitedDevices
    val isRecordInHomeMode: Boolean get() = recordInHomeMode
    val isAppEmergencyCalls: Boolean get() = appEmergencyCalls
    val isDeviceMasks: Boolean get() = deviceMasks
    val isTwoWayTalk: Boolean get() = twoWayTalk
    val isDisableExternalAdvertisements: Boolean get() = disableExternalAdvertisements
    val isVideoUpload: Boolean get() = videoUpload
    /**
     * Exposes trial, so its value comes from the isTrial key.
     */
    val isTrial: Boolean get() = trial
}
