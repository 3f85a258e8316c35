package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Controls visibility of the confirm-purchase bottom sheet, initially hidden. */
internal object ShowConfirmPurchaseBottomSheetState : () -> MutableState<Boolean> {
    /**
     * Each call creates a separate state, so the sheet starts hidden for every new holder.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
