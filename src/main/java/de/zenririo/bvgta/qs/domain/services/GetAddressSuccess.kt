/*
 * Success callback for fetching one address. It builds a CustomerAddress from the response map,
 * sends it to the app store as a one-element update, and then reports true.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.actions.UpdateAddresses
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

internal class GetAddressSuccess(
    private val addressId: String,
    private val customerService: CustomerServiceImpl,
    private val callback: (Boolean) -> Unit
): (Map<*, *>) -> Unit {
    override fun invoke(it: Map<*, *>) {
        customerService.appStore.dispatch(UpdateAddresses(
            listOf(
                CustomerAddress.fromMap(
                    mapOf("id" to addressId) + it
                )
            )
        ))
        callback.invoke(true)
    }
}
