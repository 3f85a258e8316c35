package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Lookups run concurrently and results match ticket order. A thrown failure cancels the other
 * lookups, and entries may be null.
 */
internal suspend fun TicketingServiceImpl.getTicketAuthorizationInfoForList(
    tickets: List<BoughtTicket>, language: Language, customerData: CustomerData,
    sendConfirmation: Boolean?
): List<TicketAuthorizationInfo?> = coroutineScope {
    tickets
        .map { async { getTicketAuthorizationInfo(language, customerData, it.id, sendConfirmation) } }
        .awaitAll()
}
