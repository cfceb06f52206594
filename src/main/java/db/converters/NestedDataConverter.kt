/*
 * Room type converters that store a List<NestedDataItem> as one Gson JSON string. The TypeToken
 * keeps the element type, so fromJson rebuilds NestedDataItem objects rather than generic maps.
 */
package db.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import app.model.NestedDataItem

object NestedDataConverter {
    private val gson = Gson()
    private val listType: Type = object : TypeToken<List<NestedDataItem>>() {}.type

    @JvmStatic
    @TypeConverter
    fun toJson(nestedData: List<NestedDataItem>): String {
        return gson.toJson(nestedData, listType)
    }

    @JvmStatic
    @TypeConverter
    fun fromJson(json: String): List<NestedDataItem> {
        return gson.fromJson(json, listType)
    }
}
