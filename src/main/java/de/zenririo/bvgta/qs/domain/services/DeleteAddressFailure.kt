/*
 * Failure callback that reports a failed address deletion as false.
 */
package de.zenririo.bvgta.qs.domain.services

internal class DeleteAddressFailure(
    private val callback: (Boolean) -> Unit
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(false)
    }
}
