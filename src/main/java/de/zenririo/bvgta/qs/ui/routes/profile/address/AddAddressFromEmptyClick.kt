/*
 * A second add-click handler; it forwards its view model to onAddAddress, the same as
 * AddAddressClick.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

internal class AddAddressFromEmptyClick(private val viewModel: BillingAddressesViewModel) :
    () -> Unit {
    override fun invoke() {
        onAddAddress(viewModel)
    }
}
