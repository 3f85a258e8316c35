/*
 * Renders a non-editable date field as a lazy list item. ConfigFieldDateTime gets no dialog,
 * asOfNow = true and timeSelection = false, and no change callback is passed, so nothing here
 * reaches ProductViewModel. The only action is a tap on the disabled field, which shows a short
 * localized snackbar.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldDateTime
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

/**
 * Unlike the other config items, it takes neither a TicketConfigDialog nor a ProductViewModel,
 * only the translation map and the scaffold view model.
 */
class ReadOnlyDateTimeConfigItem(
    private val locals: Map<String, String>,
    private val scaffoldViewModel: AppScaffoldViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ListGroupSpacer()
        ConfigFieldDateTime(
            dialog = null,
            asOfNow = true,
            timeSelection = false,
            locals = locals,
            onClickDisabled = {
                scaffoldViewModel.showSnackBar(
                    SnackBarData(
                        message = TranslationDataManager.localize(locals, "purchase-config-no-edit-snackbar"),
                        duration = SnackbarDuration.Short
                    )
                )
            }
        )
    }
}
