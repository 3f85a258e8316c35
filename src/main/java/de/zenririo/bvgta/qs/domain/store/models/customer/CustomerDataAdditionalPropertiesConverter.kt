/*
 * Lets Room store CustomerDataAdditionalProperties as a single JSON text column. Gson writes it
 * with its SerializedName keys and reads it back with the same keys.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import androidx.room.TypeConverter
import com.google.gson.Gson

class CustomerDataAdditionalPropertiesConverter {
    private val gson = Gson()
    @TypeConverter
    fun fromCustomerDataAdditionalProperties(value: CustomerDataAdditionalProperties): String {
        return gson.toJson(value)
    }
    @TypeConverter
    fun toCustomerDataAdditionalProperties(json: String): CustomerDataAdditionalProperties {
        return gson.fromJson(json, CustomerDataAdditionalProperties::class.java)
    }
}
