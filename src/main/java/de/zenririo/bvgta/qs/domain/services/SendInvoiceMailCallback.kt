/*
 * Forwards the mail result to the callback if one was given; otherwise does nothing.
 */
package de.zenririo.bvgta.qs.domain.services

internal class SendInvoiceMailCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback?.invoke(result)
    }
}
