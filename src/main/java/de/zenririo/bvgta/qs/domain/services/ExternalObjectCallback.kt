/*
 * Resumes the waiting coroutine with the response map when the request result succeeded, and with
 * null when it carries an exception.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * External object callback.
 *
 * @property continuation Execute callback with parsed response model.
 */
internal class ExternalObjectCallback(
    private val continuation: Continuation<Map<String, Any>?>
) :
    (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // A successful result whose value is null also resumes with null.
        if (result.exceptionOrNull() == null)
            @Suppress("UNCHECKED_CAST")
            continuation.resume(result.getOrNull() as Map<String, Any>?)
        else continuation.resume(null)
    }
}
