/*
 * Holds a ticket product category whose id and name come from a map, while its ordering data comes
 * from the caller.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import com.google.gson.annotations.SerializedName

data class TicketProductCategory(
    @SerializedName("id") val productCategoryId: String,
    val name: String,
    val orderIndex: Int?,
    val productOrder: List<String>?
) {
    companion object {
        /**
         * Both orderIndex and productOrder are taken only from the arguments and are never read
         * from the map.
         */
        fun fromMap(map: Map<*, *>, orderIndex: Int? = null, productOrder: List<String>? = null): TicketProductCategory {
            return TicketProductCategory(
                productCategoryId = map["id"].toString(),
                name = map["name"].toString(),
                orderIndex = orderIndex,
                productOrder = productOrder
            )
        }
    }
}
