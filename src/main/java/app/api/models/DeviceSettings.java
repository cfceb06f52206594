/*
 * Gson-mapped device settings: alert thresholds, notification switches, battery saver, motion
 * sensitivity, video rotation, LED and microphone options. The setters take user input, store an
 * off value when the input reaches the end of its range, and switch the matching
 * send...Notifications flag to match. Temperature thresholds are stored in Celsius and converted
 * through TemperatureHelper on the way in and out. matchesThresholds compares the alert fields,
 * and equals builds on it. isStale measures age from lastFetchedAt, which must be set before it is
 * called.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

import app.dialogs.TemperatureHelper;

import is.torratia.canary.util.AppUtils;
import is.torratia.canary.util.TemperatureUnit;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DeviceSettings {

    /**
     * A value of 0 means air-quality alerts are off; see setAirQualityThreshold.
     */
    @SerializedName("air_quality_threshold")
    public float airQualityThreshold;

    @SerializedName("detection_threshold")
    public float detectionThreshold;

    /**
     * setHumidityThresholds keeps this in 0..1; a maximum of 1 means there is no upper alert.
     */
    @SerializedName("humidity_threshold_max")
    public float humidityThresholdMax;

    /**
     * A minimum of 0 means there is no lower alert.
     */
    @SerializedName("humidity_threshold_min")
    public float humidityThresholdMin;

    @SerializedName("resource_uri")
    public String resourceUri;

    @SerializedName("send_connectivity_notifications")
    public boolean sendConnectivityNotifications;

    @SerializedName("send_homehealth_notifications")
    public boolean sendHomehealthNotifications;

    /**
     * Stored in Celsius; getTempMaxInUnit converts it for display.
     */
    @SerializedName("temp_threshold_max")
    public float tempThresholdMax;

    /**
     * Stored in Celsius; getTempMinInUnit converts it for display.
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

    @SerializedName("send_power_source_notifications")
    public boolean sendPowerSourceNotifications;

    @SerializedName("send_battery_full_notifications")
    public boolean sendBatteryFullNotifications;

    @SerializedName("battery_saver_use")
    public boolean batterySaverUse;

    @SerializedName("temp_battery_saver_use")
    public boolean tempBatterySaverUse;

    @SerializedName("pir_sensitivity")
    public int pirSensitivity;

    /**
     * Rotation in degrees; matchesThresholds compares it.
     */
    @SerializedName("video_rotation")
    public int videoRotation;

    /**
     * LED level text; it must be non-null on the receiving side of matchesThresholds, which calls
     * equals on it.
     */
    @SerializedName("status_led_level")
    public String statusLedLevel;

    @SerializedName("mute_microphone")
    public boolean muteMicrophone;

    @SerializedName("chirp")
    public boolean chirp;

    @SerializedName("siren")
    public boolean siren;

    @SerializedName("updated_at")
    public Date updatedAt;

    @SerializedName("created_at")
    public Date createdAt;

    public Date lastFetchedAt;

    public DeviceSettings() {
    }

    /**
     * Copy constructor.
     * @param old - A {@link DeviceSettings} object to copy.
     */
    public DeviceSettings(DeviceSettings old) {
        // Field-by-field copy in which updatedAt, createdAt and lastFetchedAt are not copied, so
        // isStale cannot run on the copy until lastFetchedAt is set. old must be non-null.
        this.airQualityThreshold = old.airQualityThreshold;
        this.detectionThreshold = old.detectionThreshold;
        this.humidityThresholdMax = old.humidityThresholdMax;
        this.humidityThresholdMin = old.humidityThresholdMin;
        this.resourceUri = old.resourceUri;
        this.sendConnectivityNotifications = old.sendConnectivityNotifications;
        this.sendHomehealthNotifications = old.sendHomehealthNotifications;
        this.tempThresholdMax = old.tempThresholdMax;
        this.tempThresholdMin = old.tempThresholdMin;
        this.sendTempMaxNotifications = old.sendTempMaxNotifications;
        this.sendTempMinNotifications = old.sendTempMinNotifications;
        this.sendHumidityMaxNotifications = old.sendHumidityMaxNotifications;
        this.sendHumidityMinNotifications = old.sendHumidityMinNotifications;
        this.sendAirQualityNotifications = old.sendAirQualityNotifications;
        this.sendPowerSourceNotifications = old.sendPowerSourceNotifications;
        this.sendBatteryFullNotifications = old.sendBatteryFullNotifications;
        this.batterySaverUse = old.batterySaverUse;
        this.tempBatterySaverUse = old.tempBatterySaverUse;
        this.pirSensitivity = old.pirSensitivity;
        this.videoRotation = old.videoRotation;
        this.statusLedLevel = old.statusLedLevel;
        this.muteMicrophone = old.muteMicrophone;
        this.chirp = old.chirp;
        this.siren = old.siren;
    }

    /**
     * Compares the alert thresholds, their notification switches, connectivity notifications, LED
     * level, microphone mute and video rotation; null never matches. Floats are compared exactly,
     * so two values that were rounded differently do not match. detectionThreshold, pirSensitivity
     * and the battery and power options are left out here; equals checks those itself.
     */
    public boolean matchesThresholds(DeviceSettings other) {
        if (other == null) {
            return false;
        }
        if (airQualityThreshold != other.airQualityThreshold) {
            return false;
        }
        if (humidityThresholdMax != other.humidityThresholdMax) {
            return false;
        }
        if (humidityThresholdMin != other.humidityThresholdMin) {
            return false;
        }
        if (sendHomehealthNotifications != other.sendHomehealthNotifications) {
            return false;
        }
        if (tempThresholdMax != other.tempThresholdMax) {
            return false;
        }
        if (tempThresholdMin != other.tempThresholdMin) {
            return false;
        }
        if (sendTempMaxNotifications != other.sendTempMaxNotifications) {
            return false;
        }
        if (sendTempMinNotifications != other.sendTempMinNotifications) {
            return false;
        }
        if (sendHumidityMaxNotifications != other.sendHumidityMaxNotifications) {
            return false;
        }
        if (sendHumidityMinNotifications != other.sendHumidityMinNotifications) {
            return false;
        }
        if (sendAirQualityNotifications != other.sendAirQualityNotifications) {
            return false;
        }
        if (sendConnectivityNotifications != other.sendConnectivityNotifications) {
            return false;
        }
        // statusLedLevel must be non-null on this object; a null on the other side simply fails to
        // match.
        if (!statusLedLevel.equals(other.statusLedLevel)) {
            return false;
        }
        if (muteMicrophone != other.muteMicrophone) {
            return false;
        }
        if (videoRotation != other.videoRotation) {
            return false;
        }
        return true;
    }

    public int getIdFromResourceUri() {
        return AppUtils.getIdFromUri(resourceUri);
    }

    /**
     * Equal only to another DeviceSettings that has the same detectionThreshold, connectivity,
     * power-source and battery-full notifications, batterySaverUse, pirSensitivity, a matching
     * threshold set and an equal, non-null resourceUri. chirp, siren, tempBatterySaverUse and the
     * dates are not compared.
     */
    @Override
    public boolean equals(Object data) {
        if (!(data instanceof DeviceSettings))
            return false;

        DeviceSettings settings = (DeviceSettings) data;
        if (detectionThreshold != settings.detectionThreshold)
            return false;

        if (sendConnectivityNotifications != settings.sendConnectivityNotifications) {
            return false;
        }

        if (resourceUri == null || !resourceUri.equals(settings.resourceUri)) {
            return false;
        }

        if (!(sendPowerSourceNotifications == settings.sendPowerSourceNotifications)) {
            return false;
        }

        if (!(sendBatteryFullNotifications == settings.sendBatteryFullNotifications)) {
            return false;
        }

        if (!(batterySaverUse == settings.batterySaverUse)) {
            return false;
        }

        if (!matchesThresholds(settings)) {
            return false;
        }

        if (!(batterySaverUse == settings.batterySaverUse)) {
            return false;
        }

        if (!(pirSensitivity == settings.pirSensitivity)) {
            return false;
        }

        return true;
    }

    /**
     * @param isCelsius true for Celsius and false for Fahrenheit.
     * @return Default maximum temperature threshold in unit requested
     */
    public static float getDefaultMaxTemp(boolean isCelsius) {
        // 40 °C and 104 °F are the same temperature, so both units give the same default.
        return isCelsius ? 40.0f : 104.0f;
    }

    /**
     * @param isCelsius true for Celsius and false for Fahrenheit.
     * @return Default minimum temperature threshold in unit requested
     */
    public static float getDefaultMinTemp(boolean isCelsius) {
        // 0 °C equals 32 °F; setTempThresholds treats any minimum below this as no minimum.
        return isCelsius ? 0.0f : 32.0f;
    }

    /**
     * @param isCelsius true for Celsius and false for Fahrenheit.
     * @return Default detection sensitivity threshold in unit requested
     */
    public static float getDefaultDetectionThreshold(boolean isCelsius) {
        return isCelsius ?
                6f : 10f;
    }

    /**
     * @param isCelsius true for Celsius and false for Fahrenheit.
     * @return the correct max temp in unit from user preference
     */
    public float getTempMaxInUnit(boolean isCelsius) {
        // The stored value is in Celsius, so with isCelsius true the conversion goes Celsius to
        // Celsius; for example, 40 °C reads as 104 in Fahrenheit.
        return TemperatureHelper.convertTemperature(tempThresholdMax, TemperatureUnit.CELSIUS, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, 1);
    }

    /**
     * @param isCelsius true for Celsius and false for Fahrenheit.
     * @return the correct min temp in unit from user preference
     */
    public float getTempMinInUnit(boolean isCelsius) {
        // Works like getTempMaxInUnit for the minimum; for example, 0 °C reads as 32 in
        // Fahrenheit.
        return TemperatureHelper.convertTemperature(tempThresholdMin, TemperatureUnit.CELSIUS, isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT, 1);
    }
    /**
     * check to see if this settings data has been around long enough to be stale
     * @return - true for yes its stale
     *         - false for no its brand spanking new
     */
    public boolean isStale() {
        // Fetched 300000 ms ago is still fresh; fetched 300001 ms ago is stale. lastFetchedAt must
        // be non-null.
        Date now = new Date();
        // it's 5 minutes stale
        return now.getTime() - lastFetchedAt.getTime() > TimeUnit.MINUTES.toMillis(5);
    }

    /**
     * Zero is the off value: it stores 0 and turns air-quality notifications off. Any other value,
     * negative included, is stored as given and turns them on. The test is an exact float
     * comparison.
     */
    public void setAirQualityThreshold(float airQuality) {
        if (airQuality == 0f) {
            this.airQualityThreshold = 0f;
            this.sendAirQualityNotifications = false;
        } else {
            this.airQualityThreshold = airQuality;
            this.sendAirQualityNotifications = true;
        }
    }

    public void setHumidityThresholds(float min, float max) {
        // A minimum at or below 0 means no lower limit: store 0 and turn the min alert off;
        // otherwise round through TemperatureHelper.roundTo(min, 2) and turn it on.
        if (min <= 0) {
            this.humidityThresholdMin = 0f;
            this.sendHumidityMinNotifications = false;
        } else {
            this.humidityThresholdMin = TemperatureHelper.roundTo(min, 2);
            this.sendHumidityMinNotifications = true;
        }

        // A maximum at or above 1 means no upper limit. For example, min 0.25 and max 1.2 give a
        // min of 0.25 with alerts on and a max of 1.0 with alerts off.
        if (max >= 1f) {
            this.humidityThresholdMax = 1.0f;
            this.sendHumidityMaxNotifications = false;
        } else {
            this.humidityThresholdMax = TemperatureHelper.roundTo(max, 2);
            this.sendHumidityMaxNotifications = true;
        }
    }

    /**
     *
     * @param min is the user submitted minimum value.
     * @param max is the user submitted maximum value,
     * @param isCelsius true for Celsius and false for Fahrenheit.
     */
    public void setTempThresholds(float min, float max, boolean isCelsius) {
        // min and max arrive in the user's unit, and the defaults are fetched in that same unit,
        // so the comparisons need no conversion.
        float defCefMin = getDefaultMinTemp(isCelsius);
        float defCelMax = getDefaultMaxTemp(isCelsius);

        // Below the default minimum (0 °C or 32 °F), the default itself is stored, converted to
        // Celsius, and the min alert is off; a value equal to the default is kept and turns the
        // alert on. For example, a Fahrenheit min of 20 stores 0 °C with alerts off.
        if (min < defCefMin) {
            // will use default min threshold
            this.tempThresholdMin = TemperatureHelper.convertTemperature(defCefMin, (isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), TemperatureUnit.CELSIUS, 1);
            sendTempMinNotifications = false;
        } else {
            // will use user's value
            this.tempThresholdMin = TemperatureHelper.convertTemperature(min, (isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), TemperatureUnit.CELSIUS, 1);
            sendTempMinNotifications = true;
        }

        // Above 40 °C or 104 °F, the default maximum is stored with alerts off; otherwise the
        // user's value is converted. For example, a Fahrenheit max of 90 stores about 32.2 °C with
        // alerts on.
        if (max > defCelMax) {
            // will use default max thresholds
            this.tempThresholdMax = TemperatureHelper.convertTemperature(defCelMax, (isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), TemperatureUnit.CELSIUS, 1);
            this.sendTempMaxNotifications = false;
        } else {
            // will use user's values
            this.tempThresholdMax = TemperatureHelper.convertTemperature(max, (isCelsius ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT), TemperatureUnit.CELSIUS, 1);
            sendTempMaxNotifications = true;
        }
    }
}
