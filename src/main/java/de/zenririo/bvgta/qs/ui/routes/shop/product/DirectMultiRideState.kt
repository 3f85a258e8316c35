package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the direct multi-ride state, initially false. */
internal object DirectMultiRideState : () -> MutableState<Boolean> {
    /**
     * Each call creates a separate state, so holders never share a value.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
