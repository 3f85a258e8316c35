/*
 * Routes an address update's raw Result through the response handler: success reloads addresses
 * via UpdateAddressRefresh, and failure reports false via UpdateAddressFailure.
 */
package de.zenririo.bvgta.qs.domain.services

internal class UpdateAddressResultHandler(
    private val service: CustomerServiceImpl,
    private val callback: (Boolean) -> Unit,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val onSuccess = UpdateAddressRefresh(service, callback)
        val onFailure = UpdateAddressFailure(callback)
        service.tbeResponseHandleService.handleResult(result, onSuccess, onFailure)
    }
}
