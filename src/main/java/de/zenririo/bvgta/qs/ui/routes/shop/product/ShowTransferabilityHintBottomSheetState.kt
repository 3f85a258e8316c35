package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Controls visibility of the transferability hint bottom sheet, initially hidden. */
internal object ShowTransferabilityHintBottomSheetState : () -> MutableState<Boolean> {
    /**
     * Each call returns a separate state, so the hint starts hidden for each holder.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
