package app.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A device's hardware type as the API sends it ("device_type": {"id", "name"}); Type is the known
 * kinds with what each supports.
 */
public class DeviceType {

    public enum Type {
        NONE(0),
        CANARY_AIO(1),
        CANARY_VIEW(2),
        CANARY_FLEX(3),
        JANE(4),
        IRVING(5),
        LAFAYETTE(6),
        KENMARE(7);

        public final int id;

        Type(int id) {
            this.id = id;
        }

        public static Type fromInteger(int id) {
            for (Type type : values()) {
                if (type.id == id) return type;
            }
            return NONE;
        }

        /** The later generation of devices (JANE, IRVING, LAFAYETTE, KENMARE). */
        public boolean isNewDevice() {
            return this == JANE || this == IRVING || this == LAFAYETTE || this == KENMARE;
        }

        public boolean canRotate() {
            return isNewDevice() || this == CANARY_VIEW;
        }

        public boolean hasNewWatchLive() {
            return isNewDevice();
        }

        /** The battery-powered ones: Flex and its successor LAFAYETTE. */
        public boolean hasBattery() {
            return this == CANARY_FLEX || this == LAFAYETTE;
        }

        public boolean hasSiren() {
            return this != NONE && !hasBattery();
        }

        public boolean hasWifi() {
            return this != NONE;
        }

        /** Temperature, humidity and air-quality sensors: the all-in-one only. */
        public boolean hasHomeHealth() {
            return this == CANARY_AIO;
        }

        /** Whether the device also joins 5 GHz Wi-Fi networks: the later generation. */
        public boolean hasFiveGHz() {
            return isNewDevice();
        }

        public boolean hasEthernet() {
            return this == CANARY_AIO;
        }

        /** The original all-in-one form. */
        public boolean isCanaryForm() {
            return this == CANARY_AIO;
        }
    }

    public static final Type NONE = Type.NONE;
    public static final Type CANARY_AIO = Type.CANARY_AIO;
    public static final Type CANARY_FLEX = Type.CANARY_FLEX;
    public static final Type CANARY_VIEW = Type.CANARY_VIEW;
    public static final Type JANE = Type.JANE;
    public static final Type IRVING = Type.IRVING;
    public static final Type LAFAYETTE = Type.LAFAYETTE;
    public static final Type KENMARE = Type.KENMARE;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    public DeviceType() {
    }

    public DeviceType(Type type) {
        this.id = type.id;
        this.name = type.name();
    }
}
