/*
 * Wraps a validation error in a failed Result and resumes normally, so the caller checks the
 * Result instead of catching an exception.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TicketValidationErrorHandler(
    private val continuation: Continuation<Result<TicketProduct>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resume(Result.failure(it));
    }
}
