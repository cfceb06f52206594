/*
 * Gson request body holding one flag under the JSON key night_mode_enabled, set by the
 * constructor.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class NightModeSetting {
    @SerializedName("night_mode_enabled")
    public boolean nightModeEnabled;

    public NightModeSetting(boolean nightModeEnabled) {
        this.nightModeEnabled = nightModeEnabled;
    }
}
