/*
 * Converts LabelValue objects and Segment lists to and from JSON strings with one shared Gson
 * instance, in matching to/from pairs.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MultiTicketDetailConverter {
    private val gson = Gson()

    fun fromLabelValue(value: String): LabelValue {
        val listType = object : TypeToken<LabelValue>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toLabelValue(value: LabelValue): String {
        return gson.toJson(value)
    }

    fun fromSegmentList(value: String): List<Segment> {
        // The TypeToken keeps the Segment element type, so Gson builds Segment objects rather than
        // generic maps.
        val listType = object : TypeToken<List<Segment>?>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toSegmentList(value: List<Segment>): String {
        return gson.toJson(value)
    }
}
