package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MFADeviceEntity (
        @PrimaryKey var id: Int,
        var enabled: Boolean,
        var verified: Boolean,
        var created: String?,
        var modified: String?,
        var factor_type: String,
        var customer: Int,
        var phone_number: String?,
        var secret: String?,
)
