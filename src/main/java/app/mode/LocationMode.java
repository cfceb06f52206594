package app.mode;

import com.google.gson.annotations.SerializedName;

/**
 * A location's mode (/v1/modes/): id, name ("away", "home", "night", "disarmed") and resource URI.
 * The known modes are constants; MAX is the last of them, so MAX.id() is how many modes there are.
 */
public class LocationMode {
    public static final LocationMode AWAY = new LocationMode(1, "away");
    public static final LocationMode HOME = new LocationMode(2, "home");
    public static final LocationMode NIGHT = new LocationMode(3, "night");
    public static final LocationMode DISARMED = new LocationMode(4, "disarmed");
    public static final LocationMode MAX = DISARMED;
    private static final LocationMode[] KNOWN = {AWAY, HOME, NIGHT, DISARMED};

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("resource_uri")
    public String resourceUri;
    /** The id as the string that local queries compare with. */
    public transient String value;

    public LocationMode(int id) {
        this.id = id;
        this.value = String.valueOf(id);
        this.resourceUri = "/v1/modes/" + id + "/";
    }

    LocationMode(int id, String name) {
        this(id);
        this.name = name;
    }

    public String getModeName() {
        return name;
    }

    public int id() {
        return id;
    }

    /** The name the API takes for this mode. */
    public String apiName() {
        return name;
    }

    public static LocationMode getDefault() {
        return HOME;
    }

    /**
     * The known mode of that name (any case), else the default.
     */
    public static LocationMode fromName(String name) {
        for (LocationMode mode : KNOWN) {
            if (mode.name.equalsIgnoreCase(name)) return mode;
        }
        return getDefault();
    }
}
