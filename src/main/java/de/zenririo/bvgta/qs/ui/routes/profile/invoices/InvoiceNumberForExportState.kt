/*
 * Creates a nullable string state that starts as null; every invoke builds a separate instance, so
 * callers must keep the one returned.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InvoiceNumberForExportState : () -> MutableState<String?> {

    override fun invoke(): MutableState<String?> {
        val invoiceNumberForExport = mutableStateOf<String?>(null)

        return invoiceNumberForExport
    }
}
