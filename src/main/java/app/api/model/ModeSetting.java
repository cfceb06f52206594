/*
 * Gson request body that pairs a mode string under the key mode with a flag under is_private. The
 * constructor fills in both.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ModeSetting {
    @SerializedName("mode")
    public String mode;

    @SerializedName("is_private")
    public boolean isPrivate;

    public ModeSetting(String mode, boolean isPrivate) {
        this.mode = mode;
        this.isPrivate = isPrivate;
    }
}
