/*
 * Result callback for creating an address. It passes the raw result to the shared response handler
 * together with a success callback and a failure callback. Both resume the same continuation, one
 * with the built address and the other with null.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation

internal class CreateAddressHandler(
    private val customerService: CustomerServiceImpl,
    private val addressId: String,
    private val continuation: Continuation<CustomerAddress?>
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            CreateAddressSuccess(addressId, continuation),
            CreateAddressFailure(continuation)
        )
    }
}
