/*
 * Renders the stop search bottom sheet from state held by the caller, and the current search mode
 * decides what it shows. Reading each state's value during composition makes the sheet recompose
 * when the loading flag, mode, user location, results, selection or search text change. The view
 * model turns the raw results, the selected stop and the user's position into the displayed items.
 * Callbacks are small lambda classes built around the view model, plus the nav controller or text
 * state where they need them.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.stops.LocationStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.QueryStopResult
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.map.LocationUpdate
import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.ResultListView
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField

/**
 * Bottom sheet content of the stop search: heading, header and the result list
 * for the current search mode.
 */
@Composable
internal fun StopsViewSheetContent(
    requestsAreLoading: MutableState<Boolean>,
    searchMode: MutableState<StopSearchMode>,
    locals: Map<String, String>,
    viewModel: StopsViewModel,
    navController: NavController,
    currentUserLocation: State<LocationUpdate?>,
    locationStopList: State<List<LocationStopResult>>,
    selectedLocationStop: MutableState<Stop?>,
    queryStopResults: State<List<QueryStopResult>>,
    textState: MutableState<TextFieldValue>,
) {
    val isLoading = requestsAreLoading.value
    val isQuery = searchMode.value == StopSearchMode.QUERY
    // Query mode takes the stop-finder heading key, and every other mode takes the sheet heading
    // key.
    val heading = if (isQuery) {
        TranslationDataManager.localize(locals, "purchase-map-stopfinder-heading")
    } else {
        TranslationDataManager.localize(locals, "purchase-map-sheet-heading")
    }
    // Only query mode gets a back handler, which clears the search through the view model; other
    // modes pass null.
    BottomResultView(
        titleLabel = heading,
        isLoading = isLoading,
        onBackButton = if (searchMode.value == StopSearchMode.QUERY) StopsViewClearSearchLambda(viewModel) else null,
        actions = {
            StopsViewBottomButtons(
                locals = locals,
                searchMode = searchMode,
                viewModel = viewModel,
                navController = navController,
            )(this)
        },
    ) {
        // The two mode checks are independent, so a mode that matches neither shows only the
        // heading and the action buttons.
        if (searchMode.value == StopSearchMode.LOCATION) {
            // The location is null when no location update is present, so the list is then built
            // without a position.
            val items = viewModel.buildLocationResultList(
                locationStopList.value,
                selectedLocationStop.value,
                currentUserLocation.value?.location,
            )
            // Location results are shown with radio buttons, and a selection goes to the view
            // model's location handler.
            ResultListView(
                showRadioButtons = true,
                onSelectionChanged = StopsViewSelectLocationLambda(viewModel),
                items = items,
            )
        }
        if (searchMode.value == StopSearchMode.QUERY) {
            val items = viewModel.buildQueryResultList(
                queryStopResults.value,
                selectedLocationStop.value,
                currentUserLocation.value?.location,
            )
            // Query results have no radio buttons, and their selection handler also gets the nav
            // controller. The header text field passes each edit, along with textState, to the
            // view model.
            ResultListView(
                showRadioButtons = false,
                onSelectionChanged = StopsViewSelectQueryLambda(viewModel, navController),
                items = items,
                header = {
                    BdsTextField(
                        value = textState.value,
                        label = TranslationDataManager.localize(locals, "purchase-map-stopfinder-input-label"),
                        onValueChange = StopsViewTextChangeLambda(
                            viewModel = viewModel,
                            textState = textState,
                        ),
                    )
                },
            )
        }
    }
}
