/*
 * Failure callback that resumes a coroutine waiting for a created address with null and ignores
 * the throwable.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CreateAddressFailure(
    private val continuation: Continuation<CustomerAddress?>
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resume(null)
    }
}
