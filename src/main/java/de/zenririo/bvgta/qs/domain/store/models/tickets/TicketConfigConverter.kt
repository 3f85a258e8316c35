/*
 * Room type converter that stores a list of TicketConfigDialog as a single JSON string with Gson
 * and parses it back. The TypeToken keeps the list's element type.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TicketConfigConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromTicketConfigDialogList(value: String): List<TicketConfigDialog> {
        val listType: Type = object : TypeToken<List<TicketConfigDialog>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toTicketConfigDialogList(value: List<TicketConfigDialog>): String {
        return gson.toJson(value)
    }

}
