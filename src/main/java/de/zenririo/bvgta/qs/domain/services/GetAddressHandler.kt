/*
 * Result callback for fetching one address. The shared response handler calls either the success
 * callback, which stores the address, or the failure callback. Both report a boolean.
 */
package de.zenririo.bvgta.qs.domain.services

internal class GetAddressHandler(
    private val customerService: CustomerServiceImpl,
    private val addressId: String,
    private val callback: (Boolean) -> Unit
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        customerService.tbeResponseHandleService.handleResult(
            result,
            GetAddressSuccess(addressId, customerService, callback),
            GetAddressFailure(callback)
        )
    }
}
