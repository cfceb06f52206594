/*
 * Builds a Gson request body by copying an Invitation's editable fields once, at construction. Its
 * id, status and inviter are left out.
 */
package invitation

import com.google.gson.annotations.SerializedName

class InvitationRequest(invitation: Invitation) {

    @SerializedName("email")
    var email: String = invitation.email

    @SerializedName("first_name")
    var firstName: String = invitation.firstName

    @SerializedName("last_name")
    var lastName: String = invitation.lastName

    @SerializedName("location")
    var location: String = invitation.location

    @SerializedName("user_type")
    var userType: String = invitation.userType

    @SerializedName("phone")
    var phone: String? = invitation.phone

    /**
     * Declared nullable although it always starts as the invitation's true or false.
     */
    @SerializedName("pro_monitoring")
    var proMonitoring: Boolean? = invitation.proMonitoring

}
