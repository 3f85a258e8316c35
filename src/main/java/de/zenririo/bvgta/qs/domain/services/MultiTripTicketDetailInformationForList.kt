/*
 * Fetches details for every bought multi-trip ticket concurrently, one async per ticket id, all
 * sharing the same language and customer data. awaitAll keeps the input order, so result i belongs
 * to ticket i. An empty list returns an empty list without calls. One failed fetch cancels the
 * rest.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.persistence.preferences.Language

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun TicketingServiceImpl.getMultiTripTicketDetailInformationForList(
    tickets: List<BoughtMultiTripTicket>,
    language: Language,
    customerData: CustomerData
): List<MultiTripTicketDetails> = coroutineScope {
    tickets
        .map { async { getMultiTripTicketDetailInformation(language, customerData, it.id) } }
        .awaitAll()
}
