/*
 * Passes the address-refresh outcome flag straight to the wrapped callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class RefreshAddressesCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback(result)
    }
}
