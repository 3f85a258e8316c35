/*
 * Turns any error in a ticket product lookup into a null result, so the waiting caller gets no
 * product instead of an exception.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TicketProductSelectionErrorHandler(
    private val continuation: Continuation<TicketProduct?>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resume(null)
    }
}
