/*
 * Failure callback for invoice generation that passes null to the optional callback, if one is
 * set.
 */
package de.zenririo.bvgta.qs.domain.services

internal class GenerateInvoiceFailure(
    private val callback: ((String?) -> Unit)?
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback?.invoke(null)
    }
}
