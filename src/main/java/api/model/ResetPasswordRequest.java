/*
 * Request body for a password reset: the email to reset plus a fixed action of
 * request_reset_password.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("action")
    public String action = "request_reset_password";

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
