/*
 * Takes a raw Result and lets the service's response handler route it to AddressMapListSuccess or
 * AddressMapListFailure, both of which resume the same continuation.
 */
package de.zenririo.bvgta.qs.domain.services

import kotlin.coroutines.Continuation

internal class AddressMapListResultHandler(
    private val service: CustomerServiceImpl,
    private val continuation: Continuation<List<Map<*, *>>?>,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val onSuccess = AddressMapListSuccess(continuation)
        val onFailure = AddressMapListFailure(continuation)
        service.tbeResponseHandleService.handleResult(result, onSuccess, onFailure)
    }
}
