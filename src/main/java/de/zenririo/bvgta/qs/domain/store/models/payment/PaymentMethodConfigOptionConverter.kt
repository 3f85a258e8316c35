/*
 * Serializes a list of strings to a JSON array string with Gson and parses it back.
 */
package de.zenririo.bvgta.qs.domain.store.models.payment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PaymentMethodConfigOptionConverter {
    private val gson = Gson()

    fun fromPaymentMethodConfigOption(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> generic type at runtime.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(value, listType)
    }

    fun toPaymentMethodConfigOption(value: List<String>): String {
        return gson.toJson(value)
    }
}
