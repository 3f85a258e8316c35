/*
 * Failure callback for a multi-trip ticket details request: it rethrows the reported Throwable at
 * the suspended caller through its continuation.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class MultiTripTicketDetailFailure(private val continuation: Continuation<MultiTripTicketDetails>) :
    (Throwable) -> Unit {
    override operator fun invoke(p1: Throwable) {
        // A continuation may be resumed only once, so this must not run after the matching success
        // callback.
        continuation.resumeWithException(p1)
    }
}
