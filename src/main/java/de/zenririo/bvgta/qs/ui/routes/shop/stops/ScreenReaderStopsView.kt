/*
 * Shows a stop search screen: each edit of the text field runs a query on the view model, and the
 * collected results, together with the user's location, build the list. Picking an entry records
 * it on the view model, then asks the view model to confirm it. A non-null id from that
 * confirmation is handed back to the previous screen under the key "stopId", and this screen is
 * popped.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.stopSelectionList.ResultListView
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField

@Composable
internal fun ScreenReaderStopsView(
    controller: NavController = LocalRootNavController.current,
    model: ScreenReaderStopsViewModel = koinViewModel(),
) {
    val viewDataModel = model.viewDataModel
    // Collected with the lifecycle, so the list recomposes whenever new query results arrive.
    val queryStopResults by viewDataModel.queryStopResults.collectAsStateWithLifecycle()
    val currentUserLocation by viewDataModel.currentUserLocation.collectAsStateWithLifecycle()

    // Kept with remember, not rememberSaveable, so the typed text starts empty again after the
    // composable leaves the composition.
    var textState by remember { mutableStateOf(TextFieldValue("")) }

    AppScaffold(
        titleKey = "purchase-map-navbar-heading",
        onBackButton = { controller.navigateUp() }
    ) {
        (LocalLanguageSetup.current.locals ?: emptyMap()).let { locals ->
            Column {
                Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                        .weight(1f)
                        .background(Color.Transparent)
                        .animateContentSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ResultListView(
                        showRadioButtons = false,
                        items = model.buildQueryResultList(queryStopResults, currentUserLocation?.location),
                        onSelectionChanged = { res ->
                            model.onQueryResultSelected(res.id)
                            popBackWithResult(model, controller)
                        },
                        header = {
                            BdsTextField(
                                value = textState,
                                label = TranslationDataManager.localize(
                                    locals = locals,
                                    key = "purchase-map-stopfinder-input-label"
                                ),
                                onValueChange = { text, _ ->
                                    textState = text
                                    model.performQuerySearch(textState.text)
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}

private fun popBackWithResult(viewModel: ScreenReaderStopsViewModel, navController: NavController) {
    // The callback may get null; then nothing is written and the screen stays open.
    viewModel.onConfirmSelectedStop { queryId ->
        queryId?.run {
            // Written before popping so the previous screen can read "stopId" once it is shown
            // again; with no previous entry the write is skipped but the pop still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set("stopId", queryId)
            navController.popBackStack()
        }
    }
}
