/*
 * Room row that pairs a device UUID and name with a list of nested data items and a maskIn flag.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.NestedDataItem

@Entity
data class DeviceMaskEntity(
    var deviceUUID: String,
    var name: String,
    var maskIn: Boolean = false,
    var data: List<NestedDataItem>
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy. Room
     * assigns a value on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
