package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the state for whether the product is a multi ticket, initially false. */
internal object IsMultiTicketState : () -> MutableState<Boolean> {
    /**
     * Each call creates a fresh state starting at false, independent of earlier calls.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
