/*
 * Creates a boolean state starting false for the export sheet; a new, independent instance comes
 * back on each call.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowExportSheetState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        val showExportSheet = mutableStateOf(false)

        return showExportSheet
    }
}
