/*
 * Click handler that passes its view model to onAddAddress when invoked.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

internal class AddAddressClick(private val viewModel: BillingAddressesViewModel) : () -> Unit {
    override fun invoke() {
        onAddAddress(viewModel)
    }
}
