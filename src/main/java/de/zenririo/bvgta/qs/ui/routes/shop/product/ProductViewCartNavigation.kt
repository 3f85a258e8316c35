/*
 * Navigation callback that opens the shop cart route only when passed true, and leaves navigation
 * untouched on false.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.navigation.NavController
import de.zenririo.bvgta.qs.navigation.Screens

internal class ProductViewCartNavigation(
    val navController: NavController
) : (Boolean) -> Unit {
    override fun invoke(navigateToCart: Boolean) {
        if (navigateToCart)
            navController.navigate(Screens.TabShop.Cart.route)
    }
}
