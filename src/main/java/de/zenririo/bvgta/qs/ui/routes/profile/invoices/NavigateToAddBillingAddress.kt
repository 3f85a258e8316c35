/*
 * Navigates to the billing address screen with only the route argument viewMode set to ADD, giving
 * no address id.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.navigation.NavController
import de.zenririo.bvgta.qs.navigation.Screens

private class NavigateToAddBillingAddress(private val navCtrl: NavController) : () -> Unit {
  override fun invoke() {
    navCtrl.navigate(Screens.TabProfile.BillingAddresses.routeWithArguments("viewMode" to "ADD"))
  }
}
