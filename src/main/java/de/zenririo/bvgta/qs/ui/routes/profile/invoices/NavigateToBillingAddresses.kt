/*
 * Navigates to the billing address screen by its plain route, without any route arguments.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.navigation.NavController
import de.zenririo.bvgta.qs.navigation.Screens

private class NavigateToBillingAddresses(private val navCtrl: NavController) : () -> Unit {
  override fun invoke() {
    navCtrl.navigate(Screens.TabProfile.BillingAddresses.route)
  }
}
