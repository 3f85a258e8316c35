/*
 * Resumes the waiting order-list coroutine with null on failure, ignoring the throwable, so
 * callers cannot tell why loading failed.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.OrderListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OrderListFailure(
    private val continuation: Continuation<OrderListForCustomer?>,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(null)
    }
}
