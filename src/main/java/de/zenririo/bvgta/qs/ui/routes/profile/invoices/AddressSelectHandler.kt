/*
 * Forwards the chosen address's id to the view model's addressSelected.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

private class AddressSelectHandler(private val viewModel: InvoicesViewModel): (CustomerAddress) -> Unit {
  override fun invoke(it: CustomerAddress) {
    viewModel.addressSelected(it.id)
  }
}
