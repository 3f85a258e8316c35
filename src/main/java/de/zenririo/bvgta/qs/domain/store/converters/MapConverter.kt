/*
 * Room type converter that stores a Map<String, String> as JSON text with Gson and parses it back.
 */
package de.zenririo.bvgta.qs.domain.store.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapConverter {
    private val gson = Gson()

    @TypeConverter
    fun toMap(value: String): Map<String, String> {
        // TypeToken keeps the String-to-String type that erasure would otherwise drop.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, mapType)
    }

    @TypeConverter
    fun fromMap(map: Map<String, String>): String {
        return gson.toJson(map)
    }
}
