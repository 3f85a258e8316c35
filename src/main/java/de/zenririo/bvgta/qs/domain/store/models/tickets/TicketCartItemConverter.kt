/*
 * Lets Room store an item's TemporalValidity and AdditionalProperties as JSON text, using one Gson
 * instance per converter. Each type has a pair of methods. One serialises the value to a string.
 * The other parses the string back through a TypeToken, so a stored value reads back as the same
 * type.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TicketCartItemConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromTemporalValidity(value: String): TemporalValidity {
        val listType: Type = object : TypeToken<TemporalValidity>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toTemporalValidity(value: TemporalValidity): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun fromAdditionalProperties(value: String): AdditionalProperties {
        val listType: Type = object : TypeToken<AdditionalProperties>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toAdditionalProperties(value: AdditionalProperties): String {
        return gson.toJson(value)
    }

}
