/*
 * Result callback for generating an invoice. The shared response handler sends either the invoice
 * number or null to the same optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class GenerateInvoiceHandler(
    private val customerService: CustomerServiceImpl,
    private val callback: ((String?) -> Unit)?
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            GenerateInvoiceSuccess(callback),
            GenerateInvoiceFailure(callback)
        )
    }
}
