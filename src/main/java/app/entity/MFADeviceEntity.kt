/*
 * Defines a Room table row for an MFA device: its factor type, enabled and verified flags,
 * optional phone number and secret, keyed by id.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name is set explicitly, so renaming the class leaves the stored table unchanged.
 */
@Entity(tableName = "MFADeviceEntity")
data class MfaDeviceEntity (
        @PrimaryKey var id: Int,
        var enabled: Boolean,
        var verified: Boolean,
        var created: String?,
        var modified: String?,
        @ColumnInfo(name = "factor_type") var factorType: String,
        @ColumnInfo(name = "customer") var customerId: Int,
        @ColumnInfo(name = "phone_number") var phoneNumber: String?,
        var secret: String?,
)
