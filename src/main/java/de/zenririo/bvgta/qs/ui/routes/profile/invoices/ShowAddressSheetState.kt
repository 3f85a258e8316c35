/*
 * Creates a boolean state that starts false, so the address sheet stays hidden until something
 * sets it true.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowAddressSheetState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        val showAddressSheet = mutableStateOf(false)

        return showAddressSheet
    }
}
