package de.zenririo.bvgta.qs.domain.services

/**
 * Creates an intermediary callback for the CustomerServiceImpl that fetches the
 * user's addresses after validating the customer data response.
 *
 * Once processed, the final user callback passed to updateCustomerData is
 * triggered and the result of the customer operation is returned
 * as a boolean value.
 *
 * @param service The CustomerService implementation service
 * @param callback The callback function that receives the result
 */
internal class CustomerDataAddressesCallback(
    private val service: CustomerServiceImpl,
    private val callback: (Boolean) -> Unit,
) : (Map<String, Any?>) -> Unit {
    /**
     * The response map is never read. Success only starts the address fetch, and the fetch result,
     * not the update's, reaches the callback.
     */
    override fun invoke(map: Map<String, Any?>) = service.getAllAddresses(
        CustomerDataUpdatedCallback(callback),
    )
}
