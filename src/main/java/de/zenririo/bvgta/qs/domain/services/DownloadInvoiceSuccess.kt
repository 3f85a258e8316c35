/*
 * Success callback that passes the downloaded invoice string to the optional callback when one is
 * set.
 */
package de.zenririo.bvgta.qs.domain.services

internal class DownloadInvoiceSuccess(
    private val callback: ((String?) -> Unit)?
): (String) -> Unit {
    override fun invoke(resp: String) {
        callback?.invoke(resp)
    }
}
