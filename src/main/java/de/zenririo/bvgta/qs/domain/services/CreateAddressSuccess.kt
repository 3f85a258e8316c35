/*
 * Success callback that turns a response map into a CustomerAddress and resumes the waiting
 * coroutine with that address.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CreateAddressSuccess(
    private val addressId: String,
    private val continuation: Continuation<CustomerAddress?>
): (Map<*, *>) -> Unit {
    override fun invoke(address: Map<*, *>) {
        // The response entries come last in the sum, so an "id" key in the response overrides the
        // given addressId.
        val addressData = mapOf("id" to addressId) + address
        continuation.resume(CustomerAddress.fromMap(addressData))
    }
}
