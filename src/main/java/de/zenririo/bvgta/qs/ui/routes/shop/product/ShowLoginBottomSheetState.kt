package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Controls visibility of the login bottom sheet, initially hidden. */
internal object ShowLoginBottomSheetState : () -> MutableState<Boolean> {
    /**
     * A new state is created per call, starting hidden and unshared between callers.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
