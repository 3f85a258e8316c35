/*
 * Builds a page of history tickets from an untyped map by mapping each "data" entry through
 * HistoryTicket.fromMap and reading the "pagination" map.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import de.zenririo.bvgta.qs.domain.store.models.Pagination

data class TicketListForHistory(
    val data: List<HistoryTicket>,
    val pagination: Pagination
) {
    companion object {
        fun fromMap(map: Map<*, *>): TicketListForHistory {
            // An absent "data" entry yields null here, which becomes an empty list; each element
            // must be a map.
            val data = (map["data"] as Iterable<*>?)?.map { HistoryTicket.fromMap(it as Map<*, *>) }
            val pagination = Pagination.fromMap(map["pagination"] as Map<*, *>)
            return TicketListForHistory(
                data = data ?: listOf(),
                pagination = pagination,
            )
        }
    }
}
