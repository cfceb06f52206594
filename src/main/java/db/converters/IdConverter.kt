/*
 * Room type converters that store a WrappedInt as its Int value and rebuild it on read; null maps
 * to null.
 */
package db.converters

import androidx.room.TypeConverter

import app.model.device.WrappedInt

class IdConverter {

    @TypeConverter
    fun toInteger(wrappedInt: WrappedInt?): Int? {
        return wrappedInt?.value
    }

    @TypeConverter
    fun fromInteger(integer: Int?): WrappedInt? {
        return integer?.let { WrappedInt(it) }
    }
}
