/*
 * Boolean callback that ignores its argument and navigates up once on the held NavController.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.navigation.NavController

class PaymentSelectionNavigateUpCallback(
    private val navCtrl: NavController,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        navCtrl.navigateUp()
    }
}
