/*
 * Parses the response map with InvoiceListForCustomer.fromMap and resumes the waiting coroutine
 * with the result; if parsing throws, the coroutine is not resumed here.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.InvoiceListForCustomer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class InvoiceListSuccess(
    private val continuation: Continuation<InvoiceListForCustomer?>,
) : (Map<*, *>) -> Unit {
    override fun invoke(result: Map<*, *>) {
        val invoiceList = InvoiceListForCustomer.fromMap(result)
        continuation.resume(invoiceList)
    }
}
