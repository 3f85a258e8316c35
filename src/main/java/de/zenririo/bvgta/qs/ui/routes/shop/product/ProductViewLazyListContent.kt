package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialogType
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

/**
 * Builds the product page rows in a LazyColumn; the nested states are read through .value.value
 * each time the list is built.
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
     * The header always comes first, in maintenance mode too.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ProductViewHeaderItem(viewDataModel, selectedTicketProduct)
        }
        if (!isMaintenanceMode.value) {
            (configDialogComponents.value.value ?: emptyList()).forEach {
                // "credits" components never get a row of their own.
                if (it.componentId != "credits")
                    when (it.type) {
                        TicketConfigDialogType.TEXT -> {
                            // "_requestedStart" gets the stop-request row instead of a plain text
                            // field.
                            if (it.componentId == "_requestedStart") {
                                lazyColumn.item {
                                    RequestedStartDialogItem(
                                        component = it,
                                        navController = navController,
                                        viewModel = viewModel,
                                        selectedStop = selectedStop,
                                        initialStopRequestInProgress = initialStopRequestInProgress,
                                        scaffoldViewModel = scaffoldViewModel,
                                        locals = locals
                                    )
                                }
                            } else {
                                lazyColumn.item {
                                    TextDialogItem(
                                        component = it,
                                        locals = locals,
                                        customerData = customerData,
                                        scaffoldViewModel = scaffoldViewModel,
                                        viewModel = viewModel
                                    )
                                }
                            }
                        }
                        TicketConfigDialogType.SELECT -> {
                            // "segments" always gets a row; other selects need a valid selection
                            // config.
                            if (it.componentId == "segments")
                                lazyColumn.item {
                                    SegmentsDialogItem(
                                        component = it,
                                        viewModel = viewModel
                                    )
                                }
                            else if (ProductViewModel.selectionConfigIsValid(it))
                                // Keyed by componentId. LazyColumn rejects duplicate keys, so each
                                // valid select needs a distinct componentId.
                                lazyColumn.item(key = it.componentId) {
                                    SelectDialogItem(
                                        component = it,
                                        locals = locals,
                                        scaffoldViewModel = scaffoldViewModel,
                                        viewModel = viewModel
                                    )
                                }
                        }
                        // Both picker types share one row; other types get none.
                        TicketConfigDialogType.DATE_TIME_PICKER, TicketConfigDialogType.DATE_PICKER -> {
                            lazyColumn.item {
                                DatePickerDialogItem(
                                    component = it,
                                    locals = locals,
                                    scaffoldViewModel = scaffoldViewModel,
                                    viewModel = viewModel
                                )
                            }
                        }
                        else -> { /*no-op*/ }
                    }
            }
            // The hint row appears only when the product has no date-time picker.
            if (!hasDateTimePicker) {
                lazyColumn.item {
                    DateTimeHintItem(
                        locals = locals,
                        scaffoldViewModel = scaffoldViewModel
                    )
                }
            }
            // The footer follows all config rows and the hint.
            lazyColumn.item {
                ProductViewFooterItem()
            }
        } else {
            // Maintenance mode shows only the header and this warning, with no config rows and no
            // footer.
            lazyColumn.item {
                WarningDropin()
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
    fun getNumber(component: TicketConfigDialog): String? =
        when (component.componentId) {
            "identificationMedium_VBB_7" -> customerData.value?.additionalProperties?.identificationMediumVBB7
            "identificationMedium_VBB_8" -> customerData.value?.additionalProperties?.identificationMediumVBB8
            else -> null
        }
}
