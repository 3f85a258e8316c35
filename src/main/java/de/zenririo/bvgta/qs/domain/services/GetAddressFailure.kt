/*
 * Failure callback that reports a failed address fetch as false.
 */
package de.zenririo.bvgta.qs.domain.services

internal class GetAddressFailure(
    private val callback: (Boolean) -> Unit
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(false)
    }
}
