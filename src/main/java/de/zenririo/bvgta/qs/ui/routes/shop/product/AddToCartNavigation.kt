package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.navigation.NavController

import de.zenririo.bvgta.qs.navigation.Screens

/**
 * Navigates to the cart screen after the product has been added to the cart.
 *
 * Only navigates when [success] is true.
 */
internal class AddToCartNavigation(
    private val navController: NavController,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // A failed add does nothing here, so the user stays on the product screen.
        if (success) {
            navController.navigate(Screens.TabShop.Cart.route)
        }
    }
}
