/*
 * Reports a failed address update as false, discarding the throwable.
 */
package de.zenririo.bvgta.qs.domain.services

internal class UpdateAddressFailure(private val callback: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(false)
    }
}
