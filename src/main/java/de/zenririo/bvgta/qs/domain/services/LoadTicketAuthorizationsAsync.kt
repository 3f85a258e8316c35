/*
 * Runs loadTicketAuthorizations in async on the caller's scope and awaits it, so the call still
 * suspends until the list is ready.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun TicketingServiceImpl.loadTicketAuthorizationsAsync(
    coroutineScope: CoroutineScope,
    list: List<BoughtTicket>,
    lang: Language,
    customerData: CustomerData,
): List<TicketAuthorizationInfo> {
    // The awaited list already has null lookups removed; an exception thrown inside async is
    // rethrown to the caller by await.
    return coroutineScope.async {
        loadTicketAuthorizations(
            list = list,
            lang = lang,
            customerData = customerData,
        )
    }.await()
}
