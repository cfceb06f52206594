package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Keyed by location, so each location has at most one row. Storing snoozedUntil needs a Room Date
 * TypeConverter.
 */
@Entity
data class ProMonitoringConfigEntity (
        @PrimaryKey val locationId: Int = 0, // ID of the corresponding location
        var userEnabled: Boolean = false, // whether the user has enabled ProMonitoring
        var snoozedUntil: Date? = null, // if not null, snoozed until this time
        var escalationDelay: Int = 0    // delay before escalating
)
