/*
 * Ends a failed address fetch by resuming the coroutine with null; the throwable is dropped, so
 * callers see failure only as null.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddressLoadFailed(
    private val continuation: Continuation<CustomerAddress?>,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(null)
    }
}
