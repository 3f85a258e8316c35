/*
 * Resumes the waiting invoice-list coroutine with null on failure; the throwable is ignored, so no
 * error detail reaches the caller.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class InvoiceListFailure(
    private val continuation: Continuation<InvoiceListForCustomer?>,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(null)
    }
}
