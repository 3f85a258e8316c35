/*
 * Holds the observable state behind the invoices screen. The central flow merges the customer's
 * orders and invoices with two local markers: the order currently being generated and the last
 * generated order/invoice pair. From these it builds a flat list with one row per order, plus one
 * row per cancellation document of a cancelled order. Filters, login status and maintenance mode
 * are exposed alongside as flows. Shared flows stay active for five seconds after the last
 * subscriber leaves.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class InvoicesViewDataModel(
	val di: DIContainer,
	val scope: CoroutineScope,
	val savedStateHandle: SavedStateHandle
) {
	/**
	 * True while a user profile is present, and false until the upstream first emits.
	 */
	val isLoggedIn : StateFlow<Boolean> = di.appState.user.userProfile.map { it != null }.stateIn(scope, SharingStarted.WhileSubscribed(5000), false )

	val errorOnLoading = MutableStateFlow(false)
	val loading = MutableStateFlow(false)

	// This property can be set whenever a snack message should be pushed to be shown by the view model.
	val pendingSnackMessage = mutableStateOf<String?>(null)
	
	/**
	 * Order number whose invoice is being generated; matching rows show GENERATING, which outranks
	 * every other state.
	 */
	val orderNumberInGeneration = MutableStateFlow<String?>(null)
	/**
	 * Pair of order number and invoice number from the last generation, so a row can show the
	 * number and EXPORTABLE before the invoices list contains it.
	 */
	val generatedOrderData = MutableStateFlow<Pair<String, String>?>(null)
	
	/**
	 * The list is rebuilt whenever any of the four inputs emits.
	 */
	val ordersWithInvoices = combine(
		orderNumberInGeneration,
		generatedOrderData,
		di.appState.customer.orders,
		di.appState.customer.invoices) { orderNumberInGeneration, generatedOrderData, orders, invoices ->

			buildList {
				// A missing purchase date falls back to today in the system zone, and a missing
				// price falls back to 0.0.
				orders.forEach { order ->
					val orderIsCancelled = order.state == "ORDER_CANCELLED" || order.state == "ORDER_PARTLY_CANCELLED"
					
					// Only the first INVOICE for an order is used.
					val invoice = invoices.firstOrNull { it.orderNumber == order.orderNumber && it.type == "INVOICE" }
					
					val cancellationInvoices = invoices.filter { it.orderNumber == order.orderNumber && (it.type == "BILL_REVERSAL" || it.type == "ORDER_PARTLY_CANCELLED") }
					
					// Add all cancellation invoices
					if (orderIsCancelled) {
						// Cancellation rows use the invoice's own price and come before the
						// order's regular row.
						cancellationInvoices.forEach  { invoice ->
							add(OrderWithInvoiceItemData(
								order.orderNumber,
								invoice.invoiceNumber,
								(order.purchaseDate ?: Date()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
								invoice.totalPriceWithTax ?: 0.0,
								if (orderNumberInGeneration == order.orderNumber) {
									// Example: status "PAID" gives PREPARED unless
									// generatedOrderData names this order, in which case it gives
									// EXPORTABLE; status CREATED is EXPORTABLE unless the order is
									// being generated.
									InvoiceState.GENERATING
								} else if (invoice.status != "CREATED" && generatedOrderData?.first != order.orderNumber) {
									InvoiceState.PREPARED
								} else {
									InvoiceState.EXPORTABLE
								})
							)
						}
					}
					// Add the regular invoice entry of the order
					add(
						OrderWithInvoiceItemData(
							order.orderNumber,
							invoice?.invoiceNumber ?: generatedOrderData?.let { (ordernumber, invoiceNumber) ->
								if (ordernumber == order.orderNumber) invoiceNumber else null
							},
							(order.purchaseDate ?: Date()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
							order.totalPriceWithTax ?: 0.0,
							invoice?.let {
								if (orderNumberInGeneration == order.orderNumber) {
									InvoiceState.GENERATING
								} else if (invoice.status != "CREATED" && generatedOrderData?.first != order.orderNumber) {
									InvoiceState.PREPARED
								} else {
									InvoiceState.EXPORTABLE
								}
							}
								?: if (orderNumberInGeneration == order.orderNumber) {
								// Without a matching INVOICE, the row is EXPORTABLE only right
								// after this order was generated, and PREPARED otherwise.
								InvoiceState.GENERATING
							} else if (generatedOrderData?.first == order.orderNumber) {
								InvoiceState.EXPORTABLE
							} else InvoiceState.PREPARED
						)
					)
				}
		} }.stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())
	
	/**
	 * Defaults to the month up to today, computed once when this model is created.
	 */
	val selectedDateRange = MutableStateFlow<LocalDateRange?>(
		LocalDateRange(LocalDate.now().minusMonths(1), LocalDate.now())
	)
	
	val selectedAddress = MutableStateFlow<CustomerAddress?>(null)
	var orderForGeneration = MutableStateFlow<String?>(null)

	// Make maintenance mode accessible to the screen
	val maintenanceMode : StateFlow<Boolean> = di.appState.settingsState.maintenanceMode
		.stateIn(scope, SharingStarted.WhileSubscribed(5000), false)
}
