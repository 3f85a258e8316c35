/*
 * Result callback for requesting an address id. The shared response handler chooses the success or
 * failure callback, and both resume the same continuation with either the id or null.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation

internal class CreateAddressIdHandler(
    private val customerService: CustomerServiceImpl,
    private val continuation: Continuation<String?>
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            CreateAddressIdSuccess(continuation),
            CreateAddressIdFailure(continuation)
        )
    }
}
