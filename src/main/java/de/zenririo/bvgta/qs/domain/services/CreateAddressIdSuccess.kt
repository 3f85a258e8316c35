/*
 * Success callback that resumes a coroutine waiting for a new address id with the received string.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CreateAddressIdSuccess(
    private val continuation: Continuation<String?>
): (String) -> Unit {
    override fun invoke(it: String) {
        continuation.resume(it)
    }
}
