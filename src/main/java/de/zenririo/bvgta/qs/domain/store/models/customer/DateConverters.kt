/*
 * Room converters that store a Date as epoch milliseconds in a Long column; null passes through
 * unchanged both ways.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
