/*
 * Writes the given visibility into the shared Compose state, so composables reading that state
 * recompose.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.compose.runtime.MutableState

class GooglePayVisibleSetter(
    private val googlePayButtonVisible: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        googlePayButtonVisible.value = visible
    }
}
