/*
 * Room type converter that stores a Date as its epoch milliseconds Long and turns it back, passing
 * null through unchanged.
 */
package de.zenririo.bvgta.qs.domain.store.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }
}
