/*
 * Holds the health report decoded by Gson, with each field mapped to its snake_case JSON key.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and
 * Gson starts from the defaults. A missing key leaves null, and a missing network object leaves an
 * empty Network instead of null. services is a list of string lists, one inner list per entry.
 */
package devicehealth

import com.google.gson.annotations.SerializedName

/**
 * The device's health report, sent over the Bluetooth link when the app connects to it (the
 * troubleshooting health check): firmware, network, services, firmware update and battery state.
 */
data class DeviceConnectResponse(
    @SerializedName("firmware_version") val firmwareVersion: String? = null,
    @SerializedName("application_version") val applicationVersion: String? = null,
    @SerializedName("network_interfaces") val networkInterfaces: List<String>? = null,
    @SerializedName("network") val network: Network = Network(),
    @SerializedName("services") val services: List<List<String>>? = null,
    @SerializedName("ota") val ota: Ota? = null,
    @SerializedName("battery") val battery: Battery? = null,
    @SerializedName("uptime_seconds") val uptimeSeconds: Long? = null,
    @SerializedName("certificate_expire_at") val certificateExpireAt: String? = null
) {
    data class Network(
        @SerializedName("network_type") val networkType: String? = null,
        @SerializedName("network_lan") val networkLan: String? = null,
        @SerializedName("mac_address") val macAddress: String? = null,
        @SerializedName("ip_address") val ipAddress: String? = null,
        @SerializedName("ssid") val ssid: String? = null,
        @SerializedName("bssid") val bssid: String? = null,
        @SerializedName("frequency") val frequency: Int? = null,
        @SerializedName("signal_strength") val signalStrength: Int? = null
    )

    /**
     * Download progress needs both byte counts non-null and bytesExpected above zero; for example,
     * 512 of 2048 bytes is a quarter.
     */
    data class Ota(
        @SerializedName("status") val status: String? = null,
        @SerializedName("retries") val retries: Int? = null,
        @SerializedName("bytes_downloaded") val bytesDownloaded: Long? = null,
        @SerializedName("bytes_expected") val bytesExpected: Long? = null
    )

    data class Battery(
        @SerializedName("level") val level: Int? = null,
        @SerializedName("state") val state: String? = null
    )
}
