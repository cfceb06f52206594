/*
 * Room row for one invitation, keyed by a caller-supplied Int id. Only phone may be null, and no
 * field has a default.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InvitationEntity(
    @PrimaryKey var id: Int,
    var email: String,
    var firstName: String,
    var inviter: String,
    var lastName: String,
    var location: Int,
    var phone: String?,
    var status: String,
    var userType: String,
    var proMonitoring: Boolean,
)
