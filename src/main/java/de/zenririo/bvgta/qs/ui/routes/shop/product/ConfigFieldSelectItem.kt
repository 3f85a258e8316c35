/*
 * Renders a select-type ticket config dialog with icons as a lazy list item. On each composition
 * it fetches icon data for the dialog through ProductViewModel.mapToSelectIcon and shows
 * ConfigFieldSelect. A tap on a disabled field brings up a short localized snackbar. The chosen
 * selectionId goes to ProductViewModel under the dialog's componentId.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldSelect
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

class ConfigFieldSelectItem(
    private val config: TicketConfigDialog,
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val viewModel: ProductViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ListGroupSpacer()

        // The !! below requires mapToSelectIcon to return non-null for this config, so the item
        // may only be built for dialogs with icon data. A null result throws NullPointerException
        // during composition.
        val data = ProductViewModel.mapToSelectIcon(config)
        ConfigFieldSelect(
            dialogConfig = config,
            iconData = data!!,
            locals = locals,
            onClickDisabled = {
                scaffoldViewModel.showSnackBar(SnackBarData(
                    message = TranslationDataManager.localize(locals, "purchase-config-no-edit-snackbar"),
                    duration = SnackbarDuration.Short
                ))
            }
        ) {
            onChangeConfigDialog(mapOf(config.componentId to it.selectionId))
        }
    }

    private fun onChangeConfigDialog(
        selectedIDs: Map<String, String>
    ) {
        viewModel.updateConfigForDialogId(dialogs = selectedIDs)
    }
}
