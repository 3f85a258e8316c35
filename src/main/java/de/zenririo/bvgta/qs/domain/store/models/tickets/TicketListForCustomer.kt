/*
 * Builds a page of bought tickets from an untyped map by mapping each "data" entry through
 * BoughtTicket.fromMap and reading the "pagination" map.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import de.zenririo.bvgta.qs.domain.store.models.Pagination

data class TicketListForCustomer(
    val data: List<BoughtTicket>,
    val pagination: Pagination
) {
    companion object {
        fun fromMap(map: Map<*, *>): TicketListForCustomer {
            // An absent "data" entry yields null here, which becomes an empty list; each element
            // must be a map.
            val data = (map["data"] as Iterable<*>?)?.map { BoughtTicket.fromMap(it as Map<*, *>) }
            val pagination = Pagination.fromMap(map["pagination"] as Map<*, *>)
            return TicketListForCustomer(
                data = data ?: listOf(),
                pagination = pagination,
            )
        }
    }
}
