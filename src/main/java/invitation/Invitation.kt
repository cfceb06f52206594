/*
 * Holds one invitation as parsed from JSON, with Gson matching each field to its serialized key.
 * It also derives a display name, initials, a resource URI and a location id from those fields,
 * recomputed on every read.
 */
package invitation

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import `is`.torratia.canary.util.AppUtils

class Invitation {
    @SerializedName("id")
    var invitationId: Int = 0

    @SerializedName("status")
    var status: String = ""

    @SerializedName("inviter")
    var inviter: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("first_name")
    var firstName: String = ""

    @SerializedName("last_name")
    var lastName: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("user_type")
    var userType: String = ""

    /**
     * Unlike the other text fields, phone may be null, so readers must handle a missing value.
     */
    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("pro_monitoring")
    var proMonitoring: Boolean = false

    val invitationUrl: String
        get() = AppUtils.buildResourceUri("/v1/invitations/", invitationId.toLong())

    fun getFullName(): String {
        // With both names empty this returns a single space.
        return firstName + " " + lastName
    }

    fun getInitials(): String {
        // An empty name adds nothing, so first "Ana" with last "" gives "A".
        val initialOne = if (TextUtils.isEmpty(firstName)) "" else firstName.substring(0, 1)
        val initialTwo = if (TextUtils.isEmpty(lastName)) "" else lastName.substring(0, 1)
        return initialOne + initialTwo
    }

    val locationId: Int
        get() = AppUtils.extractId(location)
}
