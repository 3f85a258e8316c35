/*
 * Dismiss callback for the confirm-purchase sheet that hides it by clearing its shared visibility
 * flag.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState

internal class ProductViewConfirmPurchaseSheetDismissed(
    val showConfirmPurchaseBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmPurchaseBottomSheet.value = false
    }
}
