/*
 * Suspends until the repository answers one address request for the profile, yielding a
 * CustomerAddress or null on failure.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.suspendCoroutine

internal suspend fun fetchCustomerAddress(
    addressEntry: Map<*, *>,
    service: CustomerServiceImpl,
    profile: UserProfile,
): CustomerAddress? {
    // The unchecked cast throws if the entry has no "id" or holds a non-String one, before any
    // request starts.
    val addressId = addressEntry["id"] as String

    // suspendCoroutine bridges the callback-based getAddress API with coroutine-based waiting.
    return suspendCoroutine { continuation ->
        service.customerRepository.getAddress(
            profile.id,
            addressId,
            AddressResultHandler(service, addressId, continuation),
        )
    }
}
