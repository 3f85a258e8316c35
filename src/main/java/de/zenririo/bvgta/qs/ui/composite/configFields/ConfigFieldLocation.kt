/*
 * Renders a stop-selection config field and routes taps to a stop picker. On each composition it
 * first takes a "stopId" left in the current back-stack entry's saved state by the picker and
 * passes it to onChange. It then clears a value that has no resolved stop. A tap either calls
 * onClickDisabled or opens one of three picker routes.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigEditIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigOriginIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.composed.configItem.BdsConfigItem
import org.koin.androidx.compose.koinViewModel

@Composable
fun ConfigFieldLocation(
    dialogConfig: TicketConfigDialog,
    stop: Stop?,
    navController: NavController,
    fetchInProgress: Boolean = false,
    model: ConfigFieldLocationViewModel = koinViewModel(),
    onClickDisabled: () -> Unit,
    onChange: (String) -> Unit,
) {
    val locals = LocalLanguageSetup.current.locals ?: mapOf()

    // Capture result automatically from StopSelection
    val stopSelected =
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("stopId")
    if (stopSelected != null) {
        // Removing the key before onChange means later recompositions find nothing, so each picked
        // stop is reported once rather than on every redraw.
        navController.currentBackStackEntry?.savedStateHandle?.remove<String>("stopId")
        onChange(stopSelected)
    }

    // Clear the value if it is set but no matching stop is given
    if (dialogConfig.currentValue != null && stop == null) {
        onChange("")
    }

    // Main rendering
    val stopName = stop?.name ?: dialogConfig.placeholder
    BdsConfigItem(
        configTitle = dialogConfig.label,
        value =
            stopName.ifEmpty {
                // Reached when the stop's name is empty, or when there is no stop and the
                // placeholder is empty; the translated empty-value text then replaces a blank
                // field.
                TranslationDataManager.localize(locals, "purchase-config-location-empty-value")
            },
        validationMessage = dialogConfig.validationMessage ?: "",
        leadingIconData = PurchaseConfigOriginIcon(),
        onClickAction = {
            when {
                // A true argument from BdsConfigItem stops any navigation; the later branches run
                // only when it is false.
                it -> {
                    onClickDisabled()
                }
                // Checked before extId, so screen reader users get their own picker route even
                // when a stop is already set.
                model.isScreenReaderActive() -> {
                    navController.navigate(Screens.TabShop.StopSelectionScreenReader.route)
                }
                // A known stop passes its extId to the picker as the "extId" argument; a null or
                // empty extId falls through to the plain route.
                !stop?.extId.isNullOrEmpty() -> {
                    navController.navigate(
                        Screens.TabShop.StopSelection.routeWithArguments(
                            "extId" to stop?.extId,
                        ),
                    )
                }
                else -> {
                    navController.navigate(Screens.TabShop.StopSelection.route)
                }
            }
        },
        isEditable = dialogConfig.readonly != true,
        trailingIconData = PurchaseConfigEditIcon(),
        loading = fetchInProgress,
    )
}
