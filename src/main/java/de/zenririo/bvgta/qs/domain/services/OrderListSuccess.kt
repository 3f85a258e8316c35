/*
 * Builds an OrderListForCustomer from the response map and resumes the waiting coroutine with it;
 * if fromMap throws, that coroutine is not resumed here.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.OrderListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OrderListSuccess(
    private val continuation: Continuation<OrderListForCustomer?>,
) : (Map<*, *>) -> Unit {
    override fun invoke(result: Map<*, *>) {
        val orderList = OrderListForCustomer.fromMap(result)
        continuation.resume(orderList)
    }
}
