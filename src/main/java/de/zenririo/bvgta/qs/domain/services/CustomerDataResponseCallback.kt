package de.zenririo.bvgta.qs.domain.services

/**
 * Creates the initial callback for the customer data update response.
 *
 * Once processed, the final user callback passed to updateCustomerData is
 * triggered and the result of the customer operation is returned
 * as a boolean value.
 *
 * @param service The CustomerService implementation service
 * @param callback The callback function that receives the result
 */
internal class CustomerDataResponseCallback(
    private val service: CustomerServiceImpl,
    private val callback: (Boolean) -> Unit,
) : (Result<Map<String, Any?>>) -> Unit {
    /**
     * Both paths end in the same user callback. Success continues with the address fetch, and
     * failure reports false without fetching addresses.
     */
    override fun invoke(result: Result<Map<String, Any?>>) = service.tbeResponseHandleService.handleResult(
        result = result,
        onResultSuccessCallback = CustomerDataAddressesCallback(service, callback),
        onResultFailedCallback = CustomerDataFailedCallback(callback),
    )
}
