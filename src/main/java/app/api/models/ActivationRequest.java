/*
 * Request body that pairs a wanted activation status with a password, sent under the keys
 * activation_status and password.
 */
package app.api.models;

import com.google.gson.annotations.SerializedName;

public class ActivationRequest {

    @SerializedName("activation_status")
    public String activationStatus;

    @SerializedName("password")
    public String password;

    public ActivationRequest(String activationStatus, String password) {
        this.activationStatus = activationStatus;
        this.password = password;
    }
}
