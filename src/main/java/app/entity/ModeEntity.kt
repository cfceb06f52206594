/*
 * Defines a Room row keyed by id, holding a name and resource URI.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ModeEntity (
        @PrimaryKey var id: Int,
        var name: String,
        var resourceUri: String
)
