/*
 * Reacts to an address picked in the address sheet by generating the invoice for the order marked
 * earlier, then closing the sheet.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

internal class AddressSelectionHandler(
    private val orderForGeneration: State<String?>,
    private val ordersWithInvoices: State<List<OrderWithInvoiceItemData>>,
    private val viewModel: InvoicesViewModel,
    private val showAddressSheet: MutableState<Boolean>,
) : (CustomerAddress) -> Unit {

    override fun invoke(address: CustomerAddress) {
        // If no order is marked, or the marked number matches no listed order, nothing is
        // generated and the sheet stays open.
        val orderNumber = orderForGeneration.value ?: return
        val ordersWithInvoices = ordersWithInvoices.value
        val order = ordersWithInvoices.find { it.orderNumber == orderNumber }
        if (order != null) {
            viewModel.generateInvoice(order)
            showAddressSheet.value = false
        }
    }
}
