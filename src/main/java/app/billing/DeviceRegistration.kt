package app.billing

import com.google.gson.annotations.SerializedName

/**
 * This class represents a subscription that can be registered on a device.
 */
class DeviceRegistration {
    /**
     * The JSON key is spelled deviceUUID, unlike the property, so the annotation must stay.
     */
    @SerializedName("deviceUUID")
    var deviceUuid: String? = null

    @SerializedName("serialNumber")
    var serialNumber: String? = null

    @SerializedName("subscriptionId")
    var subscriptionId: String? = null
}
