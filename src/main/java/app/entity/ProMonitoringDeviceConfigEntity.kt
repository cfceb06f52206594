package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by deviceID, so each device has at most one config row.
 */
@Entity
data class ProMonitoringDeviceConfigEntity (
        @PrimaryKey var deviceID: Int, // ID of the corresponding device
        var userEnabled: Boolean = false, // whether the user has enabled this device
        var active: Boolean = false // whether ProMonitoring is active for this device
)
