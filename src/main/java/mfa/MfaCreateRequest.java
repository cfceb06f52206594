package mfa;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /mfa/authenticators: the factor ("sms", "totp") and, for SMS, the phone number.
 */
public class MfaCreateRequest {
    @SerializedName("factor_type")
    public String factorType;
    @SerializedName("phone_number")
    public String phoneNumber;

    public MfaCreateRequest() {
    }

    public MfaCreateRequest(String factorType, String phoneNumber) {
        this.factorType = factorType;
        this.phoneNumber = phoneNumber;
    }
}
