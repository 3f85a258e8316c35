/*
 * Dismiss callback for the purchase sheet that clears the flag keeping it visible.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState

internal class ProductViewPurchaseSheetDismissed(
    val showPurchaseBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPurchaseBottomSheet.value = false
    }
}
