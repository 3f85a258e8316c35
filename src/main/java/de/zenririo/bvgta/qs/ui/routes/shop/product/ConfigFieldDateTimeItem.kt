/*
 * Renders a date or date-time ticket config dialog as a lazy list item. It draws a spacer and then
 * ConfigFieldDateTime. A tap on a disabled field shows a short localized snackbar through
 * AppScaffoldViewModel. A picked value is turned into a string and passed to ProductViewModel
 * under the dialog's componentId.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialogType
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldDateTime
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

class ConfigFieldDateTimeItem(
    private val config: TicketConfigDialog,
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val viewModel: ProductViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ListGroupSpacer()

        // timeSelection is true only for DATE_TIME_PICKER dialogs; every other type passes false.
        ConfigFieldDateTime(
            dialog = config,
            timeSelection = config.type == TicketConfigDialogType.DATE_TIME_PICKER,
            locals = locals,
            onClickDisabled = {
                scaffoldViewModel.showSnackBar(
                    SnackBarData(
                        message = TranslationDataManager.localize(locals, "purchase-config-no-edit-snackbar"),
                        duration = SnackbarDuration.Short
                    )
                )
            }
        ) {
            // The stored value is whatever toString yields for the callback's value type, so
            // changing that type's string form changes what the view model receives.
            onChangeConfigDialog(config.componentId to it.toString())
        }
    }

    private fun onChangeConfigDialog(
        selectedIDs: Pair<String, String>
    ) {
        // The single pair is wrapped in a one-entry map, the same shape the other config items
        // pass to updateConfigForDialogId.
        viewModel.updateConfigForDialogId(mapOf(selectedIDs))
    }
}
