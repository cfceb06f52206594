/*
 * Gson request body holding one flag, serialized under the JSON key auto_mode_enabled.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class AutoModeSetting {
    @SerializedName("auto_mode_enabled")
    public boolean autoModeEnabled;

    public AutoModeSetting(boolean autoModeEnabled) {
        this.autoModeEnabled = autoModeEnabled;
    }
}
