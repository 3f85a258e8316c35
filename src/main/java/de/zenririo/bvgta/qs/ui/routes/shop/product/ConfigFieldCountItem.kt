/*
 * Renders one count-type ticket config dialog as a lazy list item. It draws a spacer and then a
 * ConfigFieldCount control, and each selection goes to ProductViewModel under the dialog's
 * componentId.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldCount
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

class ConfigFieldCountItem(
    private val config: TicketConfigDialog,
    private val viewModel: ProductViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        ListGroupSpacer()
        // Each change sends a map holding only this dialog's componentId and the chosen
        // selectionId.
        ConfigFieldCount(config) { onChangeConfigDialog(mapOf(config.componentId to it.selectionId)) }
    }

    private fun onChangeConfigDialog(
        selectedIDs: Map<String, String>
    ) {
        viewModel.updateConfigForDialogId(dialogs = selectedIDs)
    }
}
