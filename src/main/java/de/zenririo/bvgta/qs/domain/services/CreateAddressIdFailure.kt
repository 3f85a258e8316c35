/*
 * Failure callback that resumes a coroutine waiting for a new address id with null and ignores the
 * error.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CreateAddressIdFailure(
    private val continuation: Continuation<String?>
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resume(null)
    }
}
