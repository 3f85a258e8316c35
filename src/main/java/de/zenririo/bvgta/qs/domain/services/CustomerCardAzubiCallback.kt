/*
 * Forwards a Boolean success flag unchanged to the wrapped callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class CustomerCardAzubiCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callback(success)
    }
}
