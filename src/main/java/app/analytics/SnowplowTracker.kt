/*
 * Builds analytics events and hands them to Analytics. A device health-check response is flattened
 * into a TrackerPayload of key/value fields, together with the device's serial number and UUID and
 * the process-wide session id, and is then sent as a self-describing schema event. Screen views
 * and structured events are forwarded without extra processing. sessionId is created once, when
 * the object is first initialised, so all health-check events from one process share the same
 * value.
 */
package app.analytics

import analytics.events.AnalyticsEvent
import app.api.models.Device
import devicehealth.DeviceConnectResponse
import com.snowplowanalytics.snowplow.tracker.payload.TrackerPayload
import java.util.Date
import java.util.UUID
import screens.Screen
import app.dialogs.DateUtils

object SnowplowTracker {

    /**
     * A random UUID made at object initialisation; it is not stored, so each new process gets a
     * new one.
     */
    val sessionId: String = UUID.randomUUID().toString()

    // do health check call
    fun trackDeviceHealthCheck(device: Device?, response: DeviceConnectResponse) {

        val payload = TrackerPayload()
        payload.add("firmware_version", response.firmwareVersion)
        payload.add("application_version", response.applicationVersion)
        // A null interface list is sent as an empty string. Otherwise the entries are joined with
        // joinToString's default ", ", so ["wlan0","eth0"] becomes "wlan0, eth0".
        payload.add("network_interfaces", response.networkInterfaces?.joinToString() ?: "")
        payload.add("network_type", response.network.networkType)
        payload.add("network_lan", response.network.networkLan)
        payload.add("mac_address", response.network.macAddress)
        payload.add("ip_address", response.network.ipAddress)
        payload.add("ssid", response.network.ssid)
        payload.add("bssid", response.network.bssid)
        payload.add("frequency", response.network.frequency)
        payload.add("signal_strength", response.network.signalStrength)
        // The nested service lists are flattened one level and then joined. Unlike
        // network_interfaces, null services stays null here.
        payload.add("services", response.services?.flatten()?.joinToString())
        payload.add("ota_status", response.ota?.status)
        payload.add("ota_retries", response.ota?.retries)
        payload.add("ota_bytes_downloaded", response.ota?.bytesDownloaded)
        payload.add("ota_bytes_expected", response.ota?.bytesExpected)
        payload.add("battery_level", response.battery?.level)
        payload.add("battery_state", response.battery?.state)
        // A missing uptime is reported as 0.
        payload.add("uptime_seconds", response.uptimeSeconds ?: 0)
        // The creation time is taken from this device's clock when the call runs, not from the
        // response.
        payload.add("created_at", DateUtils.formatDate(Date()))
        payload.add("certificate_expire_at", DateUtils.formatExpiryDate(response.certificateExpireAt))

        // device
        payload.add("serial_number", device?.serialNumber)
        payload.add("device_uuid", device?.uuid)

        // append session id
        payload.add("session_id", sessionId)

        // send device event
        Analytics.trackSchemaEvent("iglu:is.canary/device_health_check/jsonschema/1-0-0", payload)
    }

    // default track screen
    fun trackScreen(screen: Screen) {
        Analytics.trackScreenView(screen.screen())
    }

    /**
     * The arguments are passed by position, so locationId fills the structured event's value slot.
     */
    fun trackEvent(event: AnalyticsEvent, label: String? = null, property: String? = null, locationId: Int? = null, metaData: String? = null) {
        Analytics.trackStructuredEvent(event.category(), event.action(), label, property, locationId, metaData)
    }

    /**
     * CMS placements: the screen's feature name is the label and its featured (category) id the
     * value.
     */
    fun trackEvent(event: AnalyticsEvent, featureName: String?, categoryId: Int?) {
        // Property and metadata are always null in this overload.
        Analytics.trackStructuredEvent(event.category(), event.action(), featureName, null, categoryId, null)
    }

    /**
     * Takes the category and action as raw strings instead of deriving them from an
     * AnalyticsEvent.
     */
    fun trackCategoryEvent(category: String, action: String, label: String? = null, property: String? = null, value: Int? = null, metaData: String? = null) {
        Analytics.trackStructuredEvent(category, action, label, property, value, metaData)
    }

}
