/*
 * Takes the raw Result of one address request and passes it to the service's response handler with
 * AddressEntryLoaded and AddressLoadFailed, which both resume the same continuation.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation

internal class AddressResultHandler(
    private val service: CustomerServiceImpl,
    private val addressId: String,
    private val continuation: Continuation<CustomerAddress?>,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val onSuccess = AddressEntryLoaded(addressId, continuation)
        val onFailure = AddressLoadFailed(continuation)
        service.tbeResponseHandleService.handleResult(result, onSuccess, onFailure)
    }
}
