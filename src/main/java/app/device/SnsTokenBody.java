/*
 * Request body pairing an active flag with a token string, serialized by Gson under the JSON keys
 * active and sns_token.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class SnsTokenBody {

    @SerializedName("active")
    public boolean active;

    @SerializedName("sns_token")
    public String snsToken;

    public SnsTokenBody(boolean active, String snsToken) {
        this.active = active;
        this.snsToken = snsToken;
    }
}
