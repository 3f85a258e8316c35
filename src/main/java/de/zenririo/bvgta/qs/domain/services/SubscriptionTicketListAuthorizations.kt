/*
 * Fetches external authorization objects for a list of ids in a child coroutine, then drops null
 * entries from the result.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.subscriptionTicketListAuthorizations(
    impl: TicketingServiceImpl,
    list: List<String>
): List<TicketAuthorizationInfo> = async {
    impl.getExternalObjects(list).filterNotNull()
}.await()
