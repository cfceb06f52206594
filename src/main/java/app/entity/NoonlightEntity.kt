/*
 * Defines a Room row keyed by id, with an optional customer id.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NoonlightEntity (
        @PrimaryKey var id: Int,
        var customerId: Int?
)
