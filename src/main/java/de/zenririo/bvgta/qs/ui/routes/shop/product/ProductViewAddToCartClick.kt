/*
 * Handles an add-to-cart click by checking two gates in order: the purchase configuration must be
 * complete, then the user must be logged in. Only when both hold does it call addToCart, passing
 * the nested selected-product state unchanged and an empty trailing lambda. Otherwise it either
 * opens the login sheet or shows a snackbar.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

private class ProductViewAddToCartClick(
    private val viewModel: ProductViewModel,
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val isConfigComplete: State<Boolean>,
    private val selectedTicketProduct: State<State<TicketProduct>>,
    private val navController: NavController,
    private val showLoginBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isConfigComplete.value) {
            if (viewModel.userIsLoggedIn()) {
                addToCart(
                    selectedTicketProduct = selectedTicketProduct,
                    viewModel = viewModel,
                    scaffoldViewModel = scaffoldViewModel,
                    navController = navController,
                    locals = locals,
                ) {}
            } else {
                // A logged-out user gets the login bottom sheet and nothing is passed to
                // addToCart.
                showLoginBottomSheet.value = true
            }
        } else {
            // Incomplete configuration is reported before login status is ever checked, so a
            // logged-out user with missing values sees this snackbar rather than the login sheet.
            scaffoldViewModel.showSnackBar(
                SnackBarData(
                    message = TranslationDataManager.localize(locals, "purchase-config-missing-values"),
                    duration = SnackbarDuration.Short,
                ),
            )
        }
    }
}
