/*
 * Gson fills each public field from the JSON key named in its annotation.
 */
package auth;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token that POST /access_token/ returns.
 */
public class AccessToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("token_type")
    public String tokenType;
    /**
     * A primitive long, so it stays 0 when the key is absent.
     */
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("scope")
    public String scope;
}
