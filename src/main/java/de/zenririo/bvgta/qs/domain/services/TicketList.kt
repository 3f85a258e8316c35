/*
 * Loads the bought tickets for a customer in the given language through TicketingServiceImpl,
 * running the call in a child coroutine that is awaited at once.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.ticketList(impl: TicketingServiceImpl, language: Language, customerData: CustomerData): List<BoughtTicket> = async {
    // Passes 100 and true as fixed arguments, and a null response becomes an empty list rather
    // than a null.
    impl.getTicketListForCustomer(language, customerData, 100, true)?.data ?: emptyList()
}.await()
