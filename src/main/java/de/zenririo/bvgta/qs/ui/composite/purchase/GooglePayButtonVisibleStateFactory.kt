/*
 * Creates a new Compose boolean state, initially false, on each call, so each caller owns its own
 * instance.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object GooglePayButtonVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
