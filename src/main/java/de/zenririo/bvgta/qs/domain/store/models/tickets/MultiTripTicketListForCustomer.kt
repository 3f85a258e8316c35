/*
 * Wraps one page of a customer's bought multi-trip tickets with its pagination, building each
 * ticket through BoughtMultiTripTicket.fromMap.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import de.zenririo.bvgta.qs.domain.store.models.Pagination

data class MultiTripTicketListForCustomer(
    val data: List<BoughtMultiTripTicket>,
    val pagination: Pagination,
) {

    companion object {
        fun fromMap(map: Map<*, *>): MultiTripTicketListForCustomer {
            // A missing data entry gives an empty list, but the pagination entry has no such
            // fallback.
            val dataRaw = map["data"] as Iterable<*>?
            val data = if (dataRaw != null) {
                dataRaw.map { BoughtMultiTripTicket.fromMap(it as Map<*, *>) }
            } else {
                listOf()
            }
            return MultiTripTicketListForCustomer(
                data = data,
                pagination = Pagination.fromMap(map["pagination"] as Map<*, *>),
            )
        }
    }
}
