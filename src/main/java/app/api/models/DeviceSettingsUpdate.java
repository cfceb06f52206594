/*
 * Request body that carries a device's editable settings back to the API, built from a
 * DeviceSettings snapshot. It uses the same serialized keys as DeviceSettings except resource_uri,
 * updated_at and created_at, and it has no lastFetchedAt, so no identity or timestamps go out
 * through it.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

public class DeviceSettingsUpdate {

    /**
     * A value of 0 means air-quality alerts are off, as DeviceSettings.setAirQualityThreshold sets
     * it.
     */
    @SerializedName("air_quality_threshold")
    public float airQualityThreshold;

    @SerializedName("detection_threshold")
    public float detectionThreshold;

    /**
     * Humidity limit in the 0..1 range that DeviceSettings.setHumidityThresholds keeps; 1 here
     * means no upper alert.
     */
    @SerializedName("humidity_threshold_max")
    public float humidityThresholdMax;

    @SerializedName("humidity_threshold_min")
    public float humidityThresholdMin;

    @SerializedName("send_connectivity_notifications")
    public boolean sendConnectivityNotifications;

    @SerializedName("send_homehealth_notifications")
    public boolean sendHomehealthNotifications;

    /**
     * In Celsius, copied as stored in DeviceSettings.
     */
    @SerializedName("temp_threshold_max")
    public float tempThresholdMax;

    /**
     * In Celsius; 0 arrives here when the user set no minimum.
     */
    @SerializedName("temp_threshold_min")
    public float tempThresholdMin;

    @SerializedName("send_temp_max_notifications")
    public boolean sendTempMaxNotifications;

    @SerializedName("send_temp_min_notifications")
    public boolean sendTempMinNotifications;

    @SerializedName("send_humidity_max_notifications")
    public boolean sendHumidityMaxNotifications;

    @SerializedName("send_humidity_min_notifications")
    public boolean sendHumidityMinNotifications;

    @SerializedName("send_air_quality_notifications")
    public boolean sendAirQualityNotifications;

    @SerializedName("send_battery_full_notifications")
    public boolean sendBatteryFullNotifications;

    @SerializedName("send_power_source_notifications")
    public boolean sendPowerSourceNotifications;

    @SerializedName("battery_saver_use")
    public boolean batterySaverUse;

    @SerializedName("temp_battery_saver_use")
    public boolean tempBatterySaverUse;

    @SerializedName("pir_sensitivity")
    public int pirSensitivity;

    @SerializedName("video_rotation")
    public int videoRotation;

    /**
     * LED level text in the form the API expects; Device.LedLevel values are "high" and "low".
     */
    @SerializedName("status_led_level")
    public String statusLedLevel;

    @SerializedName("mute_microphone")
    public boolean muteMicrophone;

    @SerializedName("chirp")
    public boolean chirp;

    @SerializedName("siren")
    public boolean siren;

    /**
     * Copies each field across unchanged at construction, so later edits to settings are not
     * reflected. Temperatures go out in the Celsius form that DeviceSettings stores, and humidity
     * in the 0..1 range its setter keeps. settings must be non-null.
     */
    public DeviceSettingsUpdate(DeviceSettings settings) {
        this.airQualityThreshold = settings.airQualityThreshold;
        this.batterySaverUse = settings.batterySaverUse;
        this.detectionThreshold = settings.detectionThreshold;
        this.humidityThresholdMax = settings.humidityThresholdMax;
        this.humidityThresholdMin = settings.humidityThresholdMin;
        this.sendConnectivityNotifications = settings.sendConnectivityNotifications;
        this.sendHomehealthNotifications = settings.sendHomehealthNotifications;
        this.tempThresholdMax = settings.tempThresholdMax;
        this.tempThresholdMin = settings.tempThresholdMin;
        this.sendTempMaxNotifications = settings.sendTempMaxNotifications;
        this.sendTempMinNotifications = settings.sendTempMinNotifications;
        this.sendHumidityMaxNotifications = settings.sendHumidityMaxNotifications;
        this.sendHumidityMinNotifications = settings.sendHumidityMinNotifications;
        this.sendAirQualityNotifications = settings.sendAirQualityNotifications;
        this.sendBatteryFullNotifications = settings.sendBatteryFullNotifications;
        this.sendPowerSourceNotifications = settings.sendPowerSourceNotifications;
        this.tempBatterySaverUse = settings.tempBatterySaverUse;
        this.pirSensitivity = settings.pirSensitivity;
        this.videoRotation = settings.videoRotation;
        this.statusLedLevel = settings.statusLedLevel;
        this.muteMicrophone = settings.muteMicrophone;
        this.chirp = settings.chirp;
        this.siren = settings.siren;
    }
}
