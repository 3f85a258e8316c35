/*
 * Renders the customer-number field of a ticket configuration dialog as one lazy-list entry: a
 * group spacer, then a ConfigFieldCustomerNumber. The field gets a starting number from getNumber
 * and a validation pattern from buildRegex. Edits are sent back to ProductViewModel under the
 * dialog's componentId. A click on the disabled field only shows a short localized snackbar. The
 * `item` scope is accepted but not used.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldCustomerNumber
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

class CustomerNumberItemContent(
    private val config: TicketConfigDialog,
    private val locals: Map<String, String>,
    private val customerData: State<CustomerData?>,
    private val scaffoldViewModel: AppScaffoldViewModel,
    private val viewModel: ProductViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ListGroupSpacer()
        // getNumber gets the State object itself rather than its value, and its result serves as
        // the field's initialCardNumber.
        val number = getNumber(config, customerData)
        // KeyboardType.Number only picks the soft-keyboard layout and does not filter what can be
        // entered, so checking the text is left to the regex.
        val keyboardValidationType = KeyboardOptions(keyboardType = KeyboardType.Number)
        val regex = buildRegex(config)
        // Each change sends a one-entry map, so typing "123" into a dialog whose componentId is
        // "cn" calls updateConfigForDialogId(mapOf("cn" to "123")).
        ConfigFieldCustomerNumber(
            dialogConfig = config,
            regex,
            initialCardNumber = number,
            keyboardOptions = keyboardValidationType,
            locals = locals,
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
            onChange = { newValue ->
                viewModel.updateConfigForDialogId(mapOf(config.componentId to newValue))
            })
    }
}
