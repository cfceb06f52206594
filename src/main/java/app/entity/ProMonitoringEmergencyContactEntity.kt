package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A generated id key lets one location hold several contacts. Insert with id 0 to get one.
 */
@Entity
data class ProMonitoringEmergencyContactEntity (
        var locationId: Int, // ID of the corresponding location
        var customerId: Int  // customer ID of the emergency contact
) {
    // not part of equals, hashCode, toString or copy
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
