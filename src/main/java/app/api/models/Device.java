/*
 * Gson-mapped model of one device as the API returns it, plus the answers the app derives from it.
 * Capability checks go through getDeviceTypeEnum, which turns the nested deviceType id into a
 * DeviceType.Type and gives NONE when it is absent. Checks that depend on firmware parse
 * applicationVersion through isVersionAtLeast. The OTA and activation helpers read otaStatus,
 * activationStatus and deviceActivated together. The nested enums hold the wire values for
 * rotation, microphone mute, LED level and casing color.
 */
package app.api.models;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Device {

    /**
     * Rotation choices; value() returns the angle in degrees, 180 or 0.
     */
    public enum VideoRotationSetting {
        VIDEO_ROTATION_180(180),
        VIDEO_ROTATION_0(0);

        private int value = 0;
        private VideoRotationSetting(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Mute choices; value() gives the boolean form, which is true only for MUTE_MICROPHONE_ENABLE.
     */
    public enum MicrophoneMuteSetting {
        MUTE_MICROPHONE_DISABLE(false),
        MUTE_MICROPHONE_ENABLE(true);

        private boolean value = false;
        private MicrophoneMuteSetting(boolean value) {
            this.value = value;
        }

        public boolean value() {
            return value;
        }
    }

    /**
     * LED brightness choices; value() returns the lowercase text "high" or "low".
     */
    public enum LedLevel {
        LED_HIGH("high"),
        LED_LOW("low");

        private final String text;
        private LedLevel(String text) {
            this.text = text;
        };
        public String value() { return (text == null) ? "high" : text; }
    }

    public enum ColorVariant {
        Black("0"),
        Graphite("3"),
        Unknown(null);
        private final String text;
        private ColorVariant(String text){ this.text = text;}

        /**
         * Returns the one-character code ("0" for Black, "3" for Graphite), not the constant name,
         * and "Unknown" for Unknown; getColorVariant compares serial characters against this text.
         */
        @Override
        public String toString() { return (text == null) ? "Unknown" : text; }
    }

    @SerializedName("resource_uri")
    public String resourceUri;

    @SerializedName("activation_token")
    public String activationToken;

    @SerializedName("activation_status")
    public String activationStatus;

    @SerializedName("device_activated")
    public boolean deviceActivated;

    @SerializedName("application_version")
    public String applicationVersion;

    /**
     * Firmware update state text; isOtaUpdateDone and isActivationFailed switch on it.
     */
    @SerializedName("ota_status")
    public String otaStatus;

    /**
     * Returns true when no status is known, when the status is "complete" on a device that is
     * neither activated nor marked "deactivated", or when the status is one of the five listed
     * states. Any other text gives false, including "complete" on an activated device.
     * activationStatus must be non-null whenever otaStatus is "complete", because it is read in
     * that case.
     */
    public boolean isOtaUpdateDone() {
        if (otaStatus == null) return true;
        if (otaStatus.equals("complete") && !activationStatus.equals("deactivated") && !deviceActivated) return true;
        switch (otaStatus) {
            case "verified":
            case "downloaded":
            case "rebooting":
            case "inactive":
            case "downloading":
                return true;
            default:
                return false;
        }
    }

    /**
     * New-generation types pass without any firmware check; every other type needs 5.3.0 or later.
     */
    public boolean supportsVersion53() {
        if (getDeviceTypeEnum().isNewDevice()) return true;

        return isVersionAtLeast(5, 3, 0);
    }

    /**
     * Same gate as supportsVersion53, with 5.2.0 as the floor.
     */
    public boolean supportsVersion52() {
        if (getDeviceTypeEnum().isNewDevice()) return true;

        return isVersionAtLeast(5, 2, 0);
    }

    /**
     * CANARY_FLEX is gated on firmware 5.3.0; every other type takes its answer from the type enum
     * alone.
     */
    public boolean canRotateVideo() {
        if (this.getDeviceTypeEnum() == DeviceType.Type.CANARY_FLEX) {
            return isVersionAtLeast(5, 3, 0);
        }
        return this.getDeviceTypeEnum().canRotate();
    }

    /**
     * An activated device never counts as failed; otherwise only the statuses "failed" and
     * "minimal" do. otaStatus must be non-null here, since a switch on a null String throws
     * NullPointerException.
     */
    public boolean isActivationFailed() {
        if (deviceActivated) return false;
        switch(otaStatus) {
            case "failed":
            case "minimal":
                return true;
            default:
                return false;
        }
    }

    /**
     * Takes the first x.y.z run of digits in applicationVersion, so "5.7.2-beta" reads as 5.7.2,
     * and returns false when there is none. It compares major, then minor, then revision. For a
     * floor of 5.3.0, "6.0.0" passes the first test, "5.3.1" passes the third and "5.2.9" fails.
     * applicationVersion must be non-null.
     */
    public boolean isVersionAtLeast(int major, int minor, int revision) {
        Pattern p = Pattern.compile("\\d+\\.\\d+\\.\\d+");
        Matcher m = p.matcher(applicationVersion);
        if (!m.find()) return false;

        String[] versionExtract = m.group().split("\\.");
        if (versionExtract.length < 3) return false;

        int currentMajor = Integer.parseInt(versionExtract[0]);
        int currentMinor = Integer.parseInt(versionExtract[1]);
        int currentRevision = Integer.parseInt(versionExtract[2]);

        if (currentMajor > major) return true;
        if (currentMajor == major && currentMinor > minor) return true;
        if (currentMajor >= major && currentMinor >= minor && currentRevision >= revision) return true;
        return false;
    }

    /**
     * A blank serial number rules the device out before any type or version check; new-generation
     * types then pass, and the others need firmware 3.0.0.
     */
    public boolean isConfigurable() {
        if (TextUtils.isEmpty(serialNumber)) return false;

        if (this.getDeviceTypeEnum().isNewDevice()) return true;

        return isVersionAtLeast(3, 0, 0);
    }

    /**
     * The six listed types pass outright; any other type, NONE included, needs firmware 1.3.0.
     */
    public boolean isSupportedFeatureSet() {
        switch (this.getDeviceTypeEnum()) {
            case JANE:
            case IRVING:
            case LAFAYETTE:
            case KENMARE:
            case CANARY_VIEW:
            case CANARY_FLEX:
                return true;
            default:
                return isVersionAtLeast(1,3,0);
        }
    }

    /**
     * Only JANE, IRVING, LAFAYETTE and KENMARE skip the check. Unlike in isSupportedFeatureSet,
     * CANARY_VIEW and CANARY_FLEX still need 5.7.0 here.
     */
    public boolean supportsVersion57() {
        switch (this.getDeviceTypeEnum()) {
            case JANE:
            case IRVING:
            case LAFAYETTE:
            case KENMARE:
                return true;
            default:
                return isVersionAtLeast(5, 7, 0);
        }
    }

    // Canary Flex needs 3.1.0, other older devices 1.4.5.
    public boolean supportsVersion145() {
        switch (this.getDeviceTypeEnum()) {
            case JANE:
            case IRVING:
            case LAFAYETTE:
            case KENMARE:
            case CANARY_VIEW:
                return true;
            default:
                // CANARY_FLEX is not among the cases above, so it reaches this default branch.
                if (this.getDeviceTypeEnum() == DeviceType.Type.CANARY_FLEX) {
                    return isVersionAtLeast(3, 1, 0);
                }
                return isVersionAtLeast(1, 4, 5);
        }
    }

    public boolean supportsWatchLive() {
        // New devices have watch live enabled by default.
        if (this.getDeviceTypeEnum().hasNewWatchLive()) return true;

        // Types without the newer watch live need firmware 2.0.0 or later.
        return isVersionAtLeast(2, 0, 0);
    }

    /**
     * Serial number; getColorVariant reads the color code from its fourth character, and
     * isConfigurable returns false when it is blank.
     */
    @SerializedName("serial_number")
    public String serialNumber;

    /**
     * Capture the color of the casing
     *
     * @return The corresponding ColorVariant. If it is an old device or the device doesn't support this feature, it will return ColorVariant.Unknown;
     */
    public ColorVariant getColorVariant() {
        if (TextUtils.isEmpty(serialNumber)) {
            return ColorVariant.Unknown;
        }
        DeviceType.Type dt = getDeviceTypeEnum();
        if (dt != DeviceType.Type.CANARY_VIEW) {
            return ColorVariant.Unknown;
        }
        // Takes the fourth character (index 3), so the serial must be at least four characters
        // long. For example, a fourth character of "3" maps to Graphite. The match ignores case.
        String colorCode = serialNumber.substring(3, 4);
        if (colorCode.equalsIgnoreCase(ColorVariant.Black.toString())) {
            return ColorVariant.Black;
        } else if (colorCode.equalsIgnoreCase(ColorVariant.Graphite.toString())) {
            return ColorVariant.Graphite;
        }
        return ColorVariant.Unknown;
    }

    /**
     * With no nested deviceType, returns the id that a DeviceType built for NONE carries, so
     * callers still get a value.
     */
    public int getDeviceTypeId() {
        if (deviceType == null) {
            DeviceType noneDT = new DeviceType(DeviceType.Type.NONE);
            return noneDT.id;
        }
        return deviceType.id;
    }

    /**
     * Same null fallback as getDeviceTypeId, applied to the name.
     */
    public String getDeviceTypeName() {
        if (deviceType == null) {
            DeviceType noneDT = new DeviceType(DeviceType.Type.NONE);
            return noneDT.name;
        }
        return deviceType.name;
    }

    /**
     * CANARY_FLEX and LAFAYETTE share the Flex artwork and CANARY_VIEW and JANE share the View
     * artwork; any other type, NONE included, gets the generic icon.
     */
    public @DrawableRes int getIconResId() {
        switch (this.getDeviceTypeEnum()) {
            case CANARY_FLEX:
            case LAFAYETTE:
                return R.drawable.ic_canary_flex_icon;
            case CANARY_VIEW:
            case JANE:
                return R.drawable.ic_canary_view;
            default:
                return R.drawable.ic_canary_icon;
        }
    }

    /**
     * The small icon has only two variants: the Flex artwork for CANARY_FLEX and LAFAYETTE, and
     * the generic icon for every other type.
     */
    public @DrawableRes int getSmallIconResId() {
        switch (this.getDeviceTypeEnum()) {
            case CANARY_FLEX:
            case LAFAYETTE:
                return R.drawable.ic_canary_flex_small_icon;
            default:
                return R.drawable.ic_canary_small_icon;
        }
    }

    /**
     * Nested type object from the API; its id feeds getDeviceTypeEnum and, through it, each
     * capability check in this class.
     */
    @SerializedName("device_type")
    public DeviceType deviceType;

    /**
     * The has... methods and isCanaryForm delegate to the type enum, so a device with no type
     * answers as NONE does.
     */
    public boolean hasBattery() {
        return this.getDeviceTypeEnum().hasBattery();
    }

    public boolean hasSiren() {
        return this.getDeviceTypeEnum().hasSiren();
    }

    public boolean hasWifi() {
        return this.getDeviceTypeEnum().hasWifi();
    }

    public boolean hasHomeHealth() {
        return this.getDeviceTypeEnum().hasHomeHealth();
    }

    public boolean hasEthernet() {
        return this.getDeviceTypeEnum().hasEthernet();
    }

    /**
     * Returns a boxed Boolean, unlike the other capability flags.
     */
    public final Boolean isCanaryForm() {
        return this.getDeviceTypeEnum().isCanaryForm();
    }

    /** The device card's left panel (its connection) shows for any known device type. */
    public boolean showsLeftPanel() {
        return hasWifi();
    }

    /** The device card's right panel (its battery) shows for battery devices, where no home-health data stands. */
    public boolean showsRightPanel() {
        return hasBattery();
    }

    /**
     * Maps the nested id through DeviceType.Type.fromInteger; a missing deviceType yields NONE
     * rather than null.
     */
    public DeviceType.Type getDeviceTypeEnum() {
        if (deviceType == null) return DeviceType.Type.NONE;
        return DeviceType.Type.fromInteger(deviceType.id);
    }

    /**
     * Derives the numeric location id from the location URI through AppUtils.getIdFromUri.
     */
    public int getLocationCode() {
        return AppUtils.getIdFromUri(location);
    }

    // aspect ratio
    /**
     * Aspect ratio height for the device type.
     * @return Aspect Height of Device.
     */
    public int getAspectHeight() {
        // LAFAYETTE gets a height of 16 and so a 16:16 ratio; every other type gets 16:9.
        if (this.getDeviceTypeEnum() == DeviceType.Type.LAFAYETTE) return 16;
        return 9;
    }


    public int getAspectWidth() {
        return 16;
    }

    public String getAspectRatioText() {
        // Locale.US keeps the digits in ASCII whatever the device locale, giving for example
        // "16:9".
        return String.format(Locale.US, "%d:%d", getAspectWidth(), getAspectHeight());
    }

    @SerializedName("name")
    public String name;

    /**
     * Numeric device id, mapped from the JSON key "id".
     */
    @SerializedName("id")
    public int deviceId;

    @SerializedName("uuid")
    public String uuid;

    /**
     * Location URI; getLocationCode extracts its numeric id.
     */
    @SerializedName("location")
    public String location;

    @SerializedName("video_recording")
    public boolean videoRecording;

    @SerializedName("uploader_active")
    public boolean uploaderActive;

    @SerializedName("watch_live")
    public boolean watchLive;

    @SerializedName("siren_active")
    public boolean sirenActive;

    @SerializedName("online")
    public boolean online;

    @SerializedName("mode")
    public String mode;
}
