/*
 * Renders the stop-selection field of a ticket configuration dialog as one lazy-list entry. On
 * entering composition it asks ProductViewModel for an initial stop. The selected stop and the
 * in-progress flag arrive as Compose states owned by the caller, and reading their `.value` here
 * recomposes the field when the fetch updates them. The chosen stop id is written back under the
 * dialog's componentId, and a click on the disabled field only shows a localized snackbar. In the
 * code shown, selectedStop is only read, never assigned.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldLocation
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

class StopLocationItemContent(
    private val config: TicketConfigDialog,
    private val navController: NavController,
    private val viewModel: ProductViewModel,
    private val selectedStop: MutableState<Stop?>,
    private val initialStopRequestInProgress: State<Boolean>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val locals: Map<String, String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Load the initial stop once when the item enters composition.
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect does not restart on recomposition, but it runs again if
            // the item leaves composition and comes back, for example after scrolling out of the
            // lazy list and back in.
            viewModel.fetchInitialStop()
        }
        ListGroupSpacer()
        // A null selectedStop.value reaches the field as "no stop yet". fetchInProgress lets the
        // field reflect the pending initial-stop request.
        ConfigFieldLocation(
            dialogConfig = config,
            stop = selectedStop.value,
            navController = navController,
            fetchInProgress = initialStopRequestInProgress.value,
            onClickDisabled = {
                scaffoldViewModel.showSnackBar(
                    SnackBarData(
                        message = TranslationDataManager.localize(
                            locals,
                            "purchase-config-no-edit-snackbar"
                        ),
                        duration = SnackbarDuration.Short
                    )
                )
            },
            onChange = { stopId ->
                viewModel.updateConfigForDialogId(mapOf(config.componentId to stopId))
            })
    }
}
