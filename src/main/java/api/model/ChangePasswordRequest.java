/*
 * Gson request body for a password change. The action is fixed to change_password, and the one new
 * password fills both new_password fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("new_password1")
    public String newPassword1;

    @SerializedName("new_password2")
    public String newPassword2;

    @SerializedName("action")
    public String action = "change_password";

    /**
     * The new password comes first and the old one second, so swapped arguments are sent reversed.
     */
    public ChangePasswordRequest(String newPassword, String oldPassword) {
        this.newPassword1 = newPassword;
        this.newPassword2 = newPassword;
        this.oldPassword = oldPassword;
    }
}
