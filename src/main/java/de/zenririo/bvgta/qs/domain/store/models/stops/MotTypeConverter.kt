package de.zenririo.bvgta.qs.domain.store.models.stops

import androidx.room.TypeConverter

/**
 * Stores the list as the comma-joined constant names; an empty list is the empty text.
 */
class MotTypeConverter {
    @TypeConverter
    fun toStringList(value: List<Mot>): String {
        return value.joinToString(",") { it.name }
    }

    @TypeConverter
    fun fromStringList(value: String): List<Mot> {
        return value.split(",").filter { it.isNotEmpty() }.map { Mot.valueOf(it) }
    }
}
