/*
 * Resumes the waiting coroutine with the received address maps unchanged; an empty list stays
 * distinct from the null failure result.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddressMapListSuccess(
    private val continuation: Continuation<List<Map<*, *>>?>,
) : (List<Map<*, *>>) -> Unit {
    override fun invoke(entries: List<Map<*, *>>) {
        continuation.resume(entries)
    }
}
