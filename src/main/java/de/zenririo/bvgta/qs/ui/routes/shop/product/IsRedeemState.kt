package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the redeem state, initially false. */
internal object IsRedeemState : () -> MutableState<Boolean> {
    /**
     * Every invocation creates a new state, so callers must keep their own instance.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
