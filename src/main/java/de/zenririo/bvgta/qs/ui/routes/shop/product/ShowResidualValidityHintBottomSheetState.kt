package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Controls visibility of the residual validity hint bottom sheet, initially hidden. */
internal object ShowResidualValidityHintBottomSheetState : () -> MutableState<Boolean> {
    /**
     * Each call yields a fresh state, so the hint starts hidden for every holder.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
