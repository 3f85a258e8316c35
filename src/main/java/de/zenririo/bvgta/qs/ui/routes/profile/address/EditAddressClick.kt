/*
 * Click handler bound to one address. When invoked, it passes that address's id and the view model
 * to onEditAddress.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

internal class EditAddressClick(
    private val address: CustomerAddress,
    private val viewModel: BillingAddressesViewModel,
) : () -> Unit {
    override fun invoke() {
        onEditAddress(viewModel, address.id)
    }
}
