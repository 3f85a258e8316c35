/*
 * Result callback for downloading an invoice. The shared response handler sends either the
 * response string or null to the same optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class DownloadInvoiceHandler(
    private val customerService: CustomerServiceImpl,
    private val callback: ((String?) -> Unit)?
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            DownloadInvoiceSuccess(callback),
            DownloadInvoiceFailure(callback)
        )
    }
}
