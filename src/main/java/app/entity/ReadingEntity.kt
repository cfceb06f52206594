/*
 * Room table row for one sensor reading. The unique index on created, deviceUri and sensorType
 * allows at most one row per device, sensor and timestamp. readingId is declared outside the
 * constructor, so it is not part of equals, hashCode or copy.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
        indices = [Index(value = ["created", "deviceUri", "sensorType"], unique = true)]
)
data class ReadingEntity (
        @ColumnInfo(name = "created")
        var created: Date,
        @ColumnInfo(name = "deviceUri")
        var deviceUri: String,
        @ColumnInfo(name = "sensorType")
        var sensorType: Int,
        var status: String?,
        var value: Float = 0F
) {
    /**
     * The value 0 with autoGenerate lets Room assign the id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var readingId: Int = 0

    /** The name the database services read created under. */
    val timestampCreated: Date
        get() = created
}
