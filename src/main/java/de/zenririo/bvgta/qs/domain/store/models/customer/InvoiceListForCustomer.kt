/*
 * Builds a page of customer invoices from a map, converting each entry of "data" with
 * InvoiceInfo.fromMap and the "pagination" entry with Pagination.fromMap.
 */
package de.zenririo.bvgta.qs.domain.store.models.customer

import de.zenririo.bvgta.qs.domain.store.models.Pagination

data class InvoiceListForCustomer(
    val data: List<InvoiceInfo>,
    val pagination: Pagination
) {
    companion object {
        fun fromMap(map: Map<*, *>): InvoiceListForCustomer {
            // A missing data entry gives an empty list, and each element must be a map or the cast
            // fails.
            val invoices = (map["data"] as Iterable<*>?)?.map {
                InvoiceInfo.fromMap(it as Map<*, *>)
            } ?: emptyList()

            return InvoiceListForCustomer(
                invoices,
                Pagination.fromMap(map["pagination"] as Map<*, *>)
            )
        }
    }
}
