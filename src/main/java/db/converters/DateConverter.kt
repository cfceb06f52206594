/*
 * Lets Room store a Date as epoch milliseconds in a Long column, with null passed through both
 * ways.
 */
package db.converters

import androidx.room.TypeConverter

import java.util.Date

// Room converter class for Date
class DateConverter {
    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
