/*
 * Looks up authorization info for a list of bought tickets with the customer's data and language,
 * running the lookup in a child coroutine and awaiting it.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.ticketListAuthorizations(
    impl: TicketingServiceImpl,
    list: List<BoughtTicket>,
    language: Language,
    customerData: CustomerData
): List<TicketAuthorizationInfo> = async {
    // Null entries are removed, so the returned list may be shorter than what the lookup produced.
    impl.getTicketAuthorizationInfoForList(list, language, customerData).filterNotNull()
}.await()
