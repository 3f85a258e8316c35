/*
 * Supplies a factory that returns a new MutableState<Boolean>, starting at false, on each
 * invocation.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Default isLoadingActive state (inactive). */
internal object DefaultLoadingActiveState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
