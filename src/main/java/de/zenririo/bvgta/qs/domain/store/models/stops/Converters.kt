/*
 * Lets Room keep a MapLocation in one text column by writing it to JSON with Gson and reading it
 * back.
 */
package de.zenririo.bvgta.qs.domain.store.models.stops

import androidx.room.TypeConverter
import com.google.gson.Gson

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromMapLocation(value: MapLocation): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toMapLocation(value: String): MapLocation {
        return gson.fromJson(value, MapLocation::class.java)
    }
}
