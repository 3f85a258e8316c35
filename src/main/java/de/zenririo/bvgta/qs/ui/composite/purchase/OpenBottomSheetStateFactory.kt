/*
 * Creates a new Compose boolean state, initially false, on every call, independent of earlier
 * instances.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OpenBottomSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
