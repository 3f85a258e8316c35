/*
 * Navigates to the profile payment route, passing profileMode as the string "false" route
 * argument.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.navigation.NavController

import de.zenririo.bvgta.qs.navigation.Screens

class NavigateToPaymentAction(
    private val navCtrl: NavController,
) : () -> Unit {
    override fun invoke() {
        navCtrl.navigate(Screens.TabProfile.Payment.routeWithArguments("profileMode" to "false"))
    }
}
