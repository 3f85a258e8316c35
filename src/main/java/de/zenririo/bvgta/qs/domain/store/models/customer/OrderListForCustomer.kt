/*
 * Builds a page of orders from a map; a missing data list gives an empty list, while pagination
 * must be present as a map.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import de.zenririo.bvgta.qs.domain.store.models.Pagination

data class OrderListForCustomer(
    val data: List<OrderInfo>,
    val pagination: Pagination
) {
    companion object {
        fun fromMap(map: Map<*, *>) = OrderListForCustomer(
            (map["data"] as Iterable<*>?)?.map { OrderInfo.fromMap(it as Map<*, *>) } ?: listOf(),
            Pagination.fromMap(map["pagination"] as Map<*, *>)
        )
    }
}
