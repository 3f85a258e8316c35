/*
 * Drives an invoices screen by filling the flows of an InvoicesViewDataModel from customer-service
 * calls. Callback-based service methods are wrapped in suspendCoroutine, so loadData can await
 * orders, invoices and addresses one after another inside viewModelScope. Orders and invoices are
 * filtered by the date range read from state. User actions such as picking a date filter or
 * address, or generating an invoice, emit into state flows, and date-filter changes trigger a
 * reload. Snackbar messages are held as string keys in pendingSnackMessage until
 * clearPendingSnackMessage sets them back to null.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class InvoicesViewModel(
  val di: DIContainer,
  val savedStateHandle: SavedStateHandle,
) : ViewModel() {

  val state: InvoicesViewDataModel = InvoicesViewDataModel(di, viewModelScope, savedStateHandle)

  init {
    // Loading starts at construction, so the spinner shows during the first fetch.
    loadData(
      showSpinner = true,
    )
  }

  fun refresh() {
    loadData()
  }

  /**
   * The three fetches run in sequence. errorOnLoading is true if any one of them reports false:
   * orders true, invoices true and addresses false gives true.
   */
  private fun loadData(
    showSpinner: Boolean = true,
    callback: (() -> Unit)? = null,
  ) {
    viewModelScope.launch {
      if (showSpinner) state.loading.emit(true)

      val isOrdersDataPresent = fetchOrders()
      val isInvoicesDataPresent = fetchInvoices()
      val isAddressesDataPresent = fetchAllAddresses()

      state.errorOnLoading.emit(!(isOrdersDataPresent && isInvoicesDataPresent && isAddressesDataPresent))

      if (isOrdersDataPresent && isInvoicesDataPresent) {
        if (showSpinner) state.loading.emit(false)
      } else {
        if (showSpinner) state.loading.emit(false)
      }

      callback?.invoke()
    }
  }

  fun orderSelected(invoiceId: String) {
    state.orderForGeneration.tryEmit(invoiceId)
  }

  fun addressSelected(addressId: String, callback: (() -> Unit)? = null) {
    viewModelScope.launch {
      val customerAddresses = di.appState.customer.customerAddresses.first()
      // Emits null when no address has the given id, which clears the selection.
      val selected = customerAddresses.find { it.id == addressId }
      state.selectedAddress.emit(selected)
      callback?.invoke()
    }
  }

  fun selectDateRangeByFilter(range: LocalDateRange?) {
    viewModelScope.launch {
      // A null range is ignored and causes no reload, so resetDateRangeByFilter is the only way to
      // clear the filter.
      if (range != null) {
        state.selectedDateRange.emit(range)
        loadData()
      }
    }
  }

  fun resetDateRangeByFilter() {
    viewModelScope.launch {
      state.selectedDateRange.emit(null)
      loadData()
    }
  }

  /**
   * Without a selected address, the order number is emitted and then set to null at once. The
   * success message is set only after the delayed refresh, about two seconds after the service
   * returns.
   */
  fun generateInvoice(item: OrderWithInvoiceItemData) {
    viewModelScope.launch {
      state.orderNumberInGeneration.emit(item.orderNumber)
      val selectedAddress = state.selectedAddress.firstOrNull()
      if (selectedAddress != null) {
        state.pendingSnackMessage.value = "profile-invoices-generate-start-snackbar"
        val invoiceNumber = generateInvoiceForOrder(item.orderNumber, selectedAddress.id)
        if (invoiceNumber != null) {
          state.generatedOrderData.emit(item.orderNumber to invoiceNumber)
        }
        delayedInvoiceUpdate()
        if (invoiceNumber != null) {
          state.pendingSnackMessage.value = "profile-invoices-generate-success-snackbar"
        }
      }
      state.orderNumberInGeneration.emit(null)
    }
  }

  fun downloadFile(invoiceNumber: String) {
    di.services.customerService.downloadInvoice(invoiceNumber) { result ->
      if (result != null) {
        state.pendingSnackMessage.value = "profile-invoices-downloaded-snackbar"
      }
    }
  }

  fun sendAsMail(invoiceNumber: String) {
    di.services.customerService.sendInvoiceAsMail(
      invoiceNumber = invoiceNumber,
    ) { result ->
      if (result) {
        state.pendingSnackMessage.value = "profile-invoices-email-send-snackbar"
      }
    }
  }

  fun clearPendingSnackMessage() {
    state.pendingSnackMessage.value = null
  }

  /**
   * Waits one second before and one second after refetching invoices, and discards the Boolean
   * result.
   */
  private suspend fun delayedInvoiceUpdate() {
    delay(1000L)
    fetchInvoices()
    delay(1000L)
  }

  /**
   * A null invoice number from the callback means nothing is emitted to generatedOrderData.
   */
  private suspend fun generateInvoiceForOrder(orderNumber: String, addressId: String): String? =
    suspendCoroutine { continuation ->
      di.services.customerService.generateInvoiceForOrder(
        orderNumber = orderNumber,
        addressId = addressId,
      ) { result ->
        continuation.resume(result)
      }
    }

  suspend fun fetchOrders(): Boolean {
    val selectedDateRange = state.selectedDateRange.firstOrNull()
    return suspendCoroutine { continuation ->
      di.services.customerService.getAllOrders(selectedDateRange) { requestResult ->
        continuation.resume(requestResult)
      }
    }
  }

  suspend fun fetchInvoices(): Boolean {
    val selectedDateRange = state.selectedDateRange.firstOrNull()
    return suspendCoroutine { continuation ->
      di.services.customerService.getAllInvoices(selectedDateRange) { requestResult ->
        continuation.resume(requestResult)
      }
    }
  }

  suspend fun fetchAllAddresses(): Boolean = suspendCoroutine { continuation ->
    di.services.customerService.getAllAddresses { requestResult ->
      continuation.resume(requestResult)
    }
  }
}
