/*
 * Resumes a coroutine waiting for a list of address maps with null when loading fails, discarding
 * the throwable.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddressMapListFailure(
    private val continuation: Continuation<List<Map<*, *>>?>,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        continuation.resume(null)
    }
}
