/*
 * Suspending check that must run in a coroutine. When a stop with an invalid location is set, it
 * shows a localized snackbar asking the user to configure the location. When the state holds null,
 * it does nothing.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.State
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import kotlinx.coroutines.delay

private class ProductViewInvalidLocationSnackbar(
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>,
    private val stopWithInvalidLocation: State<TicketConfigDialog?>,
) {
    suspend operator fun invoke() {
        // The state is read once, before the delay, so a change during the 500 ms wait does not
        // stop the snackbar.
        if (stopWithInvalidLocation.value != null) {
            delay(500)
            scaffoldViewModel.showSnackBar(
                SnackBarData(
                    message = TranslationDataManager.localize(locals, "snackbar-message-configure-location"),
                    duration = SnackbarDuration.Short,
                ),
            )
        }
    }
}
