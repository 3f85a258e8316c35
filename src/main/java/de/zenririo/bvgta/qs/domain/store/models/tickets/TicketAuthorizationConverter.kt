/*
 * Turns ticket model objects to and from JSON strings with Gson, one from/to pair per type: each
 * from-method parses text into that type and each to-method writes the object back out. A single
 * Gson instance is shared by every pair. No call order is needed, since the pairs keep no state
 * beyond that instance. The map pair handles plain string-to-string maps, the shape of
 * TicketAuthorizationInfo's logos field.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TicketAuthorizationConverter {

    private val gson = Gson()

    // Entitlement
    fun fromEntitlement(value: String): Entitlement {
        // An anonymous TypeToken subclass captures the full target type for Gson to parse into.
        val listType = object : TypeToken<Entitlement>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toEntitlement(value: Entitlement): String {
        return gson.toJson(value)
    }

    // NameObject
    fun fromNameObject(value: String): NameObject {
        val listType = object : TypeToken<NameObject>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toNameObject(value: NameObject): String {
        return gson.toJson(value)
    }

    // NameObject list
    fun fromNameObjectList(value: String): List<NameObject> {
        // Here the token keeps the NameObject element type, which a plain List class would lose at
        // runtime, so elements are built as NameObject.
        val listType = object : TypeToken<List<NameObject>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toNameObjectList(value: List<NameObject>): String {
        return (gson.toJson(value))
    }

    // Personalization
    fun fromPersonalization(value: String): Personalization {
        val listType = object : TypeToken<Personalization>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toPersonalization(value: Personalization): String {
        return gson.toJson(value)
    }

    // Price
    fun fromPrice(value: String): Price {
        val listType = object : TypeToken<Price>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toPrice(value: Price): String {
        return gson.toJson(value)
    }

    fun fromStringMap(value: String): Map<String, String> {
        val listType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toStringMap(value: Map<String, String>): String {
        return gson.toJson(value)
    }

}
