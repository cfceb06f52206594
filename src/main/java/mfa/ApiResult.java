/*
 * Gson fills an authenticator from the server's JSON through the snake_case keys in its
 * annotations; MfaType holds the lowercase wire strings that a factor type can take.
 */
package mfa;

import com.google.gson.annotations.SerializedName;

/**
 * An MFA authenticator of the signed-in customer (/mfa/authenticators).
 */
public class ApiResult {
    /**
     * factorType is a plain string, so match it against value(), not name(), because name() gives
     * TYPE_SMS or TYPE_TOTP.
     */
    public enum MfaType {
        TYPE_SMS("sms"),
        TYPE_TOTP("totp");

        private final String value;

        MfaType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    @SerializedName("id")
    public int id;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("verified")
    public boolean verified;
    /**
     * Both timestamps are kept as the raw strings the server sends; nothing here parses them.
     */
    @SerializedName("created")
    public String created;
    @SerializedName("modified")
    public String modified;
    @SerializedName("factor_type")
    public String factorType;
    @SerializedName("customer")
    public int customerId;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("secret")
    public String secret;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerified() {
        return verified;
    }

    /** Verified with a one-time code and enabled, so it is in use. */
    public boolean isActive() {
        return enabled && verified;
    }
}
