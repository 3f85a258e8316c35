/*
 * Handles the answer from the purchase confirmation sheet. The sheet is closed in every case, and
 * only a confirmed answer leads on to exactly one follow-up sheet, chosen by the same checks that
 * ProductViewPurchaseClick uses.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ProductViewConfirmResult(
    private val scope: CoroutineScope,
    private val showConfirmPurchaseBottomSheet: MutableState<Boolean>,
    private val viewModel: ProductViewModel,
    private val showTransferabilityHintBottomSheet: MutableState<Boolean>,
    private val showResidualValidityHintBottomSheet: MutableState<Boolean>,
    private val showPurchaseBottomSheet: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(shouldPurchase: Boolean) {
        // Closed synchronously, before the coroutine starts, whether the user confirmed or
        // declined.
        showConfirmPurchaseBottomSheet.value = false

        scope.launch {
            if (shouldPurchase) {
                // The view model checks below run only after this 500 ms pause, not at the moment
                // of the answer.
                delay(500)
                if (viewModel.isSeasonTicket()) {
                    showTransferabilityHintBottomSheet.value = true
                } else if (
                    viewModel.isBerlinTicketS() &&
                    !viewModel.isFirstDayOfMonth() &&
                    viewModel.isSelectedMonthCurrentMonth()
                ) {
                    showResidualValidityHintBottomSheet.value = true
                } else {
                    showPurchaseBottomSheet.value = true
                }
            }
        }
    }
}
