/*
 * Creates a boolean state starting false for the filter sheet; callers must keep the returned
 * instance to share it.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowFilterSheetState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        val showFilterSheet = mutableStateOf(false)

        return showFilterSheet
    }
}
