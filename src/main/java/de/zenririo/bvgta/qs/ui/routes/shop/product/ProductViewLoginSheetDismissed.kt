/*
 * Dismiss callback for the login sheet that only clears its visibility flag.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState

internal class ProductViewLoginSheetDismissed(
    val showLoginBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoginBottomSheet.value = false
    }
}
