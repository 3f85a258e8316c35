/*
 * Resumes a suspended address fetch with a CustomerAddress built from the loaded map.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddressEntryLoaded(
    private val addressId: String,
    private val continuation: Continuation<CustomerAddress?>,
) : (Map<*, *>) -> Unit {
    override fun invoke(addressMap: Map<*, *>) {
        // With map addition, keys on the right win, so an "id" inside addressMap overrides
        // addressId.
        val map = mapOf("id" to addressId) + addressMap
        val result = CustomerAddress.fromMap(map)
        continuation.resume(result)
    }
}
