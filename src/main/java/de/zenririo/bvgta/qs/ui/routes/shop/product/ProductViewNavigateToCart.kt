/*
 * Callback that navigates to the shop tab's cart route through the given NavController.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.navigation.NavController
import de.zenririo.bvgta.qs.navigation.Screens

private class ProductViewNavigateToCart(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screens.TabShop.Cart.route)
    }
}
