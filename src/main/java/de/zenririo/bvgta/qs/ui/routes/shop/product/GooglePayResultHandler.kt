package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.navigation.NavController

import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.navigateAndClean

/**
 * Handles the outcome of the Google Pay payment sheet.
 *
 * Customer card changes are always saved. On success the user is navigated to
 * the tickets screen; on failure the purchase error bottom sheet is shown.
 */
internal class GooglePayResultHandler(
    private val viewModel: ProductViewModel,
    private val navController: NavController,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // This runs before the branch, so card changes are kept whether or not the payment
        // succeeded.
        viewModel.saveCustomerCardChanges()
        if (success) {
            navigateAndClean(navController, Screens.TabTickets.route)
        } else {
            // On failure there is no navigation, so the error sheet opens over the current screen.
            viewModel.showPurchaseErrorBottomSheet()
        }
    }
}
