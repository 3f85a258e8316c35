/*
 * Opens the billing address screen in edit mode for the given address, passing its id as the
 * addressId route argument alongside viewMode EDIT.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.navigation.Screens

private class EditBillingAddress(private val navCtrl: NavController) : (CustomerAddress) -> Unit {
  override fun invoke(it: CustomerAddress) {
    navCtrl.navigate(
      Screens.TabProfile.BillingAddresses.routeWithArguments(
        "viewMode" to "EDIT",
        "addressId" to it.id
      )
    )
  }
}
