/*
 * Closes the delete confirmation sheet by setting the shared flag to false, without deleting
 * anything.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.compose.runtime.MutableState

internal class DismissDeleteSheet(
    private val showDeleteConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmationSheet.value = false
    }
}
