/*
 * Success callback for deleting an address. It ignores the Int value and removes the address from
 * the app store.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.actions.DeleteAddress

internal class DeleteAddressSuccess(
    private val customerService:  CustomerServiceImpl,
    private val addressId: String,
    private val callback: (Boolean) -> Unit
): (Int) -> Unit {
    override fun invoke(value: Int) {
        customerService.appStore.dispatch(
            DeleteAddress(addressId)
        )
        // The callback is called only after the dispatch returns.
        callback.invoke(true)
    }
}
