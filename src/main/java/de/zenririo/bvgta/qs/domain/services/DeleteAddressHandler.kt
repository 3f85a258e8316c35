/*
 * Result callback for deleting an address. The shared response handler calls either the success
 * callback, which also updates the store, or the failure callback. Both report through one boolean
 * callback.
 */
package de.zenririo.bvgta.qs.domain.services

internal class DeleteAddressHandler(
    private val customerService: CustomerServiceImpl,
    private val addressId: String,
    private val callback: (Boolean) -> Unit
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            DeleteAddressSuccess(customerService, addressId, callback),
            DeleteAddressFailure(callback)
        )
    }
}
