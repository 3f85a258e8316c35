package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Controls visibility of the purchase bottom sheet, initially hidden. */
internal object ShowPurchaseBottomSheetState : () -> MutableState<Boolean> {
    /**
     * Each invocation creates an independent state that starts hidden.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
