/*
 * Login sheet result: confirming starts login through the view model, and the sheet closes in both
 * cases.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState

internal class ProductViewLoginSheetResult(
    val viewModel: ProductViewModel,
    val showLoginBottomSheet: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (confirm)
            viewModel.performLogin()
        showLoginBottomSheet.value = false
    }
}
