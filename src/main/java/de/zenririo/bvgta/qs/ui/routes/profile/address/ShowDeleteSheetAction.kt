/*
 * Opens the delete confirmation sheet by setting the shared flag that DismissDeleteSheet and
 * DeleteConfirmationResult reset to false.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.MutableState

internal class ShowDeleteSheetAction(
    private val showDeleteConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmationSheet.value = true
    }
}
