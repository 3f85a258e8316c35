/*
 * Loads one object per key concurrently and returns the results in key order. If any load throws,
 * coroutineScope cancels the other loads and rethrows.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun TicketingServiceImpl.getExternalObjects(keys: List<String>): List<TicketAuthorizationInfo> =
    coroutineScope {
        keys
            .map { async { loadExternalObject(it) } }
            .awaitAll()
    }
