/*
 * Dismiss callback that hides the purchase error sheet and ignores the Boolean argument.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

private class ProductViewDismissPurchaseError(private val viewModel: ProductViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.hidePurchaseErrorBottomSheet()
    }
}
