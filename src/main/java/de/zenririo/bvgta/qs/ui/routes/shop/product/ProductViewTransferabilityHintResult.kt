/*
 * Result handler for the transferability hint sheet: the hint closes at once, and only a confirm
 * reopens the purchase sheet after 500 ms.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ProductViewTransferabilityHintResult(
    val scope: CoroutineScope,
    val showTransferabilityHintBottomSheet: MutableState<Boolean>,
    val showPurchaseBottomSheet: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        showTransferabilityHintBottomSheet.value = false
        // On false, the launched coroutine ends immediately and leaves the purchase sheet hidden.
        scope.launch {
            if (confirm) {
                delay(500L)
                showPurchaseBottomSheet.value = true
            }
        }
    }
}
