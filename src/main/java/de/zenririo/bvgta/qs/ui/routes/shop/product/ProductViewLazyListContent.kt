/*
 * Builds the product screen's lazy list. A ticket info item always comes first. Outside
 * maintenance mode, one item is added for each ticket configuration component; in maintenance
 * mode, a single maintenance page is added instead. Each component is routed by its type and
 * componentId to a matching item builder. Every builder receives the shared view model, the
 * scaffold view model, the locals map and the state holders given at construction. State values
 * are read each time invoke runs, so the list reflects whichever product, configuration list and
 * maintenance flag are current then.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialogType
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceInfoPage
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

/**
 * selectedTicketProduct and configDialogComponents are nested State values read through two .value
 * calls, so the outer state can swap which inner state is observed.
 */
internal class ProductViewLazyListContent(
    val hasDateTimePicker: Boolean,
    val viewDataModel: ProductViewDataModel,
    val navController: NavController,
    val viewModel: ProductViewModel,
    val scaffoldViewModel: AppScaffoldViewModel,
    val locals: Map<String, String>,
    val isMaintenanceMode: State<Boolean>,
    val customerData: State<CustomerData?>,
    val selectedTicketProduct: State<State<TicketProduct?>>,
    val configDialogComponents: State<State<List<TicketConfigDialog>?>>,
    val selectedStop: MutableState<Stop?>,
    val initialStopRequestInProgress: State<Boolean>
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the order they are emitted here, so the rows follow the order of the
     * configuration list.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Each item builder returns a function of the item scope that is invoked at once with
            // this; every item below follows the same pattern.
            TicketInfoItemContent(viewDataModel, selectedTicketProduct)(this)
        }
        if (!isMaintenanceMode.value) {
            (configDialogComponents.value.value ?: emptyList()).forEach {
                // Components with the id credits are skipped and get no item of any type.
                if (it.componentId != "credits")
                    when (it.type) {
                        TicketConfigDialogType.TEXT -> {
                            // TEXT components split on their id: _requestedStart gets the stop
                            // location item, and every other TEXT component gets a customer number
                            // item.
                            if (it.componentId == "_requestedStart") {
                                lazyColumn.item {
                                    StopLocationItemContent(
                                        config = it,
                                        navController = navController,
                                        viewModel = viewModel,
                                        selectedStop = selectedStop,
                                        initialStopRequestInProgress = initialStopRequestInProgress,
                                        scaffoldViewModel = scaffoldViewModel,
                                        locals = locals
                                    )(this)
                                }
                            } else {
                                lazyColumn.item {
                                    CustomerNumberItemContent(
                                        config = it,
                                        locals = locals,
                                        customerData = customerData,
                                        scaffoldViewModel = scaffoldViewModel,
                                        viewModel = viewModel
                                    )(this)
                                }
                            }
                        }
                        TicketConfigDialogType.SELECT -> {
                            // segments gets a count item without any check. Other SELECT
                            // components appear only if selectionConfigIsValid accepts them;
                            // otherwise nothing is emitted for them.
                            if (it.componentId == "segments")
                                lazyColumn.item {
                                    ConfigFieldCountItem(
                                        config = it,
                                        viewModel = viewModel
                                    )(this)
                                }
                            else if (ProductViewModel.selectionConfigIsValid(it))
                                // Keyed by componentId, which Compose requires to be unique among
                                // the list's keys; the other items fall back to positional keys.
                                lazyColumn.item(key = it.componentId) {
                                    ConfigFieldSelectItem(
                                        config = it,
                                        locals = locals,
                                        scaffoldViewModel = scaffoldViewModel,
                                        viewModel = viewModel
                                    )(this)
                                }
                        }
                        // Both picker types share one item builder.
                        TicketConfigDialogType.DATE_TIME_PICKER, TicketConfigDialogType.DATE_PICKER -> {
                            lazyColumn.item {
                                ConfigFieldDateTimeItem(
                                    config = it,
                                    locals = locals,
                                    scaffoldViewModel = scaffoldViewModel,
                                    viewModel = viewModel
                                )(this)
                            }
                        }
                        else -> { /*no-op*/ }
                    }
            }
            // hasDateTimePicker comes from the caller and is not derived from the components here;
            // when it is false, a read-only date item is shown in place of a picker.
            if (!hasDateTimePicker) {
                lazyColumn.item {
                    ReadOnlyDateTimeConfigItem(
                        locals = locals,
                        scaffoldViewModel = scaffoldViewModel
                    )(this)
                }
            }
            // Bottom spacer that closes the list in the normal case.
            lazyColumn.item {
                ListGroupSpacer(modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace500.dp))
            }
        } else {
            // In maintenance mode no configuration components are shown; one item stacks the group
            // spacer, a fixed gap and the maintenance page.
            lazyColumn.item {
                ListGroupSpacer(modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace500.dp))

                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace900.dp))

                MaintenanceInfoPage()
            }
        }
    }
}

// Validation pattern for identification medium numbers, null for any other component
fun buildRegex(component: TicketConfigDialog): Regex? =
    when (component.componentId) {
        "identificationMedium_VBB_7" -> UIHelper.vbb7
        "identificationMedium_VBB_8" -> UIHelper.vbb8
        else -> null
    }

// Identification medium number stored with the customer data, if any
fun getNumber(component: TicketConfigDialog, customerData: State<CustomerData?>): String? =
    when (component.componentId) {
        "identificationMedium_VBB_7" -> customerData.value?.additionalProperties?.identificationMediumVBB7
        "identificationMedium_VBB_8" -> customerData.value?.additionalProperties?.identificationMediumVBB8
        else -> null
    }
