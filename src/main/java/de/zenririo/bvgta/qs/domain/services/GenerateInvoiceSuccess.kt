/*
 * Success callback that passes the invoice number from the response to the optional callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class GenerateInvoiceSuccess(
    private val callback: ((String?) -> Unit)?
): (Map<*, *>) -> Unit {
    override fun invoke(response: Map<*, *>) {
        // A missing or non-string value becomes null.
        callback?.invoke(response["invoiceNumber"] as? String)
    }
}
