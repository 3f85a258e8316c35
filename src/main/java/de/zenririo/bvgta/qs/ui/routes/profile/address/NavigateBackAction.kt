/*
 * Back action that hands the controller, the view model and three State holders to onBack. This is
 * the same step the add, edit and delete callbacks take after their snackbars.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navCtrl: NavController,
    private val viewModel: BillingAddressesViewModel,
    private val currentViewState: State<BillingAddressViewState>,
    private val isInitialEditOrAdd: State<Boolean>,
    private val selectedAddressId: State<String?>,
) : () -> Unit {
    override fun invoke() {
        onBack(navCtrl, viewModel, currentViewState, isInitialEditOrAdd, selectedAddressId)
    }
}
