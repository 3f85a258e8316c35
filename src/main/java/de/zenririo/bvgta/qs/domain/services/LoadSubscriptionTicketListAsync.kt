/*
 * Runs loadSubscriptionTicketList as an async child of the given scope and suspends until it
 * finishes.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun TicketingServiceImpl.loadSubscriptionTicketListAsync(
    coroutineScope: CoroutineScope,
): List<String> {
    return coroutineScope.async {
        loadSubscriptionTicketList()
    }.await()
}
