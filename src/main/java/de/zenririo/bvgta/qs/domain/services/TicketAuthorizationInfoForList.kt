/*
 * Fetches authorization info for several bought tickets concurrently, one async per ticket, and
 * returns results in input order. The two variants differ in where their coroutines run: the
 * service extension opens its own scope, while the CoroutineScope extension starts children in the
 * caller's scope.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * Elements are nullable, so a ticket whose lookup yields no info stays in place as null. This
 * keeps indices aligned with the input.
 */
internal suspend fun TicketingServiceImpl.getTicketAuthorizationInfoForList(
    tickets: List<BoughtTicket>, language: Language, customerData: CustomerData,
    sendConfirmation: Boolean?
): List<TicketAuthorizationInfo?> = coroutineScope {
    tickets
        .map { async { getTicketAuthorizationInfo(language, customerData, it.id, sendConfirmation) } }
        .awaitAll()
}

/**
 * Each ticket gets its own TicketAuthorizationInfoForListItem as the async block. Failures
 * propagate to the receiver scope rather than to a local one.
 */
suspend fun CoroutineScope.getTicketAuthorizationInfoForList(
    tickets: List<BoughtTicket>,
    service: TicketingServiceImpl,
    language: Language,
    data: CustomerData,
    sendConfirmation: Boolean?
): List<TicketAuthorizationInfo> {
    return tickets.map {
        async(
            block = TicketAuthorizationInfoForListItem(
                service,
                language,
                data,
                it,
                sendConfirmation
            )
        )
    }.awaitAll()
}
