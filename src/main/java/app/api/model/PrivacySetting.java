/*
 * Gson request body holding a single is_private flag, the same key that ModeSetting sends next to
 * its mode.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class PrivacySetting {
    @SerializedName("is_private")
    public boolean isPrivate;

    public PrivacySetting(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
