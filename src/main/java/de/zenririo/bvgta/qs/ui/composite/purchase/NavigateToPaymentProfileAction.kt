/*
 * Navigates to the same payment route as NavigateToPaymentAction, also with profileMode passed as
 * the string "false".
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.navigation.NavController

import de.zenririo.bvgta.qs.navigation.Screens

class NavigateToPaymentProfileAction(
    private val navCtrl: NavController,
) : () -> Unit {
    override fun invoke() {
        navCtrl.navigate(Screens.TabProfile.Payment.routeWithArguments("profileMode" to "false"))
    }
}
