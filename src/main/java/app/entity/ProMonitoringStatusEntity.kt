/*
 * Defines a Room row for one status entry tied to a location or device, with a nullable date for
 * each stage and a required resolvedBy integer.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class ProMonitoringStatusEntity(
        @PrimaryKey var id: Int = 0, // the unique ID
        var locationId: Int?,
        var deviceId: String?,
        var deviceUuid: String?,
        var created: Date?,
        var resolved: Date?,
        var escalated: Boolean?,
        var verificationRequested: Date?,
        var dispatched: Date?,
        var closed: Date?,
        var entryId: String?,
        var alarmId: String?,
        var resolvedBy: Int,
        var userReviewed: Date?,
        var userReceived: Date?
)
