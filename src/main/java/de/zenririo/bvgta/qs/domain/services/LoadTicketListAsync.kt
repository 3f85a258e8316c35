/*
 * Runs loadTicketList inside async on the supplied scope and awaits it, returning the same list,
 * which may be empty.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun TicketingServiceImpl.loadTicketListAsync(
    coroutineScope: CoroutineScope,
    lang: Language,
    customerData: CustomerData,
): List<BoughtTicket> {
    // Exceptions raised by loadTicketList inside async reach the caller through await.
    return coroutineScope.async {
        loadTicketList(
            lang = lang,
            customerData = customerData,
        )
    }.await()
}
