/*
 * Drives the profile payment screen by moving a shared PaymentViewDataModel between loading,
 * selection, creation, address-creation and error modes, and by writing the chosen method back to
 * app state. Data comes in through callbacks of the payment, customer and Google Pay services.
 * After those callbacks the view model reads registered methods and config options once from the
 * payment state flows. Custom tab results are collected in a long-running coroutine. A successful
 * result refetches payment data, makes the new method the default and sets a success snack key,
 * while an error result sets an error key.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.utils.CustomTabUtils

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaymentViewModel(
    val di: DIContainer,
    val navProps: SavedStateHandle
) : ViewModel() {
    /**
     * Holds the screen state that every method below writes; it gets viewModelScope as its
     * coroutine scope.
     */
    val viewDataModel = PaymentViewDataModel(
        di = di,
        navProps = navProps,
        scope = viewModelScope
    )

    init {
        collectCustomTabResults()
        // The Google Pay flag is nullable: only a non-null true selects the GOOGLE_PAY sentinel,
        // and null or false falls back to the uid of the app-wide default method, which may itself
        // be null.
        val googlePayIsDefault = viewDataModel.googlePayIsDefault.value
        if (googlePayIsDefault != null && googlePayIsDefault.value) viewDataModel.selectedId.value = "GOOGLE_PAY"
        else viewDataModel.selectedId.value = di.appState.paymentState.defaultPaymentMethod.value?.paymentDataUid
    }

    fun refresh() {
        // LOADING stays until the service callback below picks the final mode.
        viewDataModel.viewMode.value = PaymentViewMode.LOADING

        di.services.paymentService.updatePaymentData() { isSuccess ->
            viewModelScope.launch {
                // first() takes the current value of each flow once instead of observing it.
                val hasPaymentConfigurationOptions = di.appState.paymentState.paymentMethodConfigOptions.first().isNotEmpty()
                val hasRegisteredItems = di.appState.paymentState.registeredPaymentMethods.first().isNotEmpty()

                // Branch order matters. With two registered methods and some config options the
                // list is shown. With none registered, Google Pay unavailable and at least one
                // option, creation is shown. A failed update always ends in ERROR.
                when {
                    isSuccess && (hasRegisteredItems || viewDataModel.isGooglePayAvailable.value) -> {
                        showSelection()
                    }
                    isSuccess && hasPaymentConfigurationOptions -> {
                        showCreatePayment()
                    }
                    else -> {
                        viewDataModel.viewMode.value = PaymentViewMode.ERROR
                    }
                }
            }
        }
    }

    fun onDeletePaymentMethod(id: String) {
        // Status 0 sets EMPTY, but refresh runs on every status and at once replaces the mode with
        // LOADING and then with its own result.
        di.services.paymentService.deleteRegisteredMethod(id, callback = { statusCode ->
            if (statusCode == 0) {
                viewDataModel.viewMode.value = PaymentViewMode.EMPTY
            }
            refresh()
        })
    }

    fun onListOptionSelected(item: RegisteredPaymentMethod) {
        // selectedId changes only inside the service callback, and that lambda runs whatever
        // Boolean the service passes.
        setDefaultMethod(item) {
            viewDataModel.selectedId.value = item.uid
        }
    }

    fun onRegisterPaymentMethod(
        item: ConfigPaymentItemModel,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // Keeps the first HOME_ADDRESS of the current list, or null when there is none; null
            // is passed on as homeAddress.
            val address = di.appState.customer.customerAddresses.map { addresses ->
                val items = addresses.filter { address -> address.type == AddressType.HOME_ADDRESS }
                when {
                    items.isNotEmpty() -> items.first()
                    else -> null
                }
            }.first()
            // The caller's optional callback gets the service result; when it is null the result
            // is dropped.
            di.services.paymentService.registerMethod(
                item = item.item,
                homeAddress = address,
                callback = {
                    if (callback != null) callback(it)
                }
            )
        }
    }

    fun registeredItemsUpdated(googlePayAvailable: Boolean = false) {
        viewModelScope.launch {
            val items = di.appState.paymentState.registeredPaymentMethods.value
            val defaultPaymentMethod = di.appState.paymentState.defaultPaymentMethod.first()
            // The default counts as matched when an item has its uid, or when Google Pay is
            // available and the default is the GOOGLE_PAY sentinel; even then firstOrNull needs a
            // non-empty list to return an item.
            val defaultIsRegisteredItem = items.firstOrNull { item ->
                item?.uid == defaultPaymentMethod?.paymentDataUid || (googlePayAvailable && defaultPaymentMethod?.paymentDataUid == "GOOGLE_PAY")
            }
            when {
                defaultIsRegisteredItem != null && defaultPaymentMethod != null -> {
                    viewDataModel.selectedId.value = defaultPaymentMethod.paymentDataUid
                }
                // Without a match the first item becomes the default and selected; an empty list
                // or a null first element leaves the selection unchanged.
                items.isNotEmpty() && items.first() != null -> {
                    onListOptionSelected(items.first()!!)
                }
                else -> {}
            }
        }
    }

    private fun collectCustomTabResults() {
        viewModelScope.launch {
            // The shared result state is cleared after every emission, including null, so each
            // result is handled once.
            viewDataModel.customTabResult.collect { customTabResult ->
                if (customTabResult != null) {
                    viewDataModel.viewMode.value = PaymentViewMode.LOADING
                    if (CustomTabUtils.isSuccess(customTabResult)) {
                        di.services.paymentService.updatePaymentData {
                            // The new method's uid comes from the return uri's paymentDataUid
                            // parameter. If it is absent or not in the refreshed list, no default
                            // is set.
                            val paymentDataUid = customTabResult.uri.getQueryParameter("paymentDataUid")
                            if (paymentDataUid != null) {
                                val newPaymentMethod = di.appState.paymentState.registeredPaymentMethods.value.firstOrNull { it?.uid == paymentDataUid }
                                newPaymentMethod?.let { paymentMethod ->
                                    setDefaultMethod(paymentMethod, callback = { success ->
                                        if (success) viewDataModel.selectedId.value = paymentMethod.uid
                                    })
                                }
                            }
                            // refresh sets LOADING again right after this and then picks the final
                            // mode, so SELECT_PAYMENT_METHOD is only an interim value.
                            showSelection()
                            showSuccessSnackMessage()
                            refresh()
                        }
                    }

                    // A result that is neither success nor error leaves the mode at LOADING.
                    if (CustomTabUtils.isError(customTabResult)) {
                        showErrorSnackMessage()
                        refresh()
                    }
                }
                di.appState.customTabResultState.clear()
            }
        }
    }

    /**
     * callback(false) means registration can go ahead directly, and true means the address form
     * was opened. PAYPAL without an address gives false. SEPA without a home address stores the
     * option, switches the mode and gives true.
     */
    fun shouldShowAddressCreation(option: ConfigPaymentItemModel, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val addressFlow = di.appState.customer.customerAddresses.map { addresses ->
                addresses.filter { address -> address.type == AddressType.HOME_ADDRESS }
            }.first()
            val hasAddresses = addressFlow.isNotEmpty()
            // Only credit card and SEPA need a home address before registration
            val needsAddressForItem = listOf("CREDIT_CARD", "SEPA").contains(option.item.paymentMethod)
            if (hasAddresses || !needsAddressForItem) {
                callback(false)
                return@launch
            }

            // The option is stored before the mode switch so the address-creation view can read
            // it.
            viewDataModel.configPaymentItemModelOptionForCreation.emit(option)

            // Only the two creation modes map to address modes; from any other mode the mode stays
            // as is but the callback still gets true.
            when (viewDataModel.viewMode.value) {
               PaymentViewMode.CREATE_PAYMENT_METHOD -> {
                   viewDataModel.viewMode.value = PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT
               }
                PaymentViewMode.ADD_PAYMENT_METHOD -> {
                    viewDataModel.viewMode.value = PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT
                }
                else -> {}
            }
            callback(true)
        }
    }

    fun addAddress(address: CustomerAddress, callback: (String?) -> Unit) {
        // The flag brackets the service call; savedId may be null and is handed on unchanged.
        viewDataModel.loadingAfterAddressCreation.value = true
        di.services.customerService.createAddress(address) { savedId ->
            viewDataModel.loadingAfterAddressCreation.value = false
            callback(savedId)
        }
    }

    private fun showSuccessSnackMessage() {
        // Holds a message key, which the UI is expected to clear through clearPendingSnackMessage
        // after showing it.
        viewDataModel.pendingSnackMessage.value = "snackbar-message-payment-method-added"
    }

    private fun showErrorSnackMessage() {
        viewDataModel.pendingSnackMessage.value = "profile-payment-selection-add-error-snack-label"
    }

    fun clearPendingSnackMessage() {
        viewDataModel.pendingSnackMessage.value = null
    }

    fun showSelection() {
        viewDataModel.viewMode.value = PaymentViewMode.SELECT_PAYMENT_METHOD
    }

    fun retry() {
        refresh()
    }

    fun showCreatePayment() {
        viewDataModel.viewMode.value = PaymentViewMode.CREATE_PAYMENT_METHOD
    }

    fun showAddPayment() {
        viewDataModel.viewMode.value = PaymentViewMode.ADD_PAYMENT_METHOD
    }

    fun commitSelection(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The GOOGLE_PAY sentinel maps to the Google Pay service's method instead of a
            // registered item.
            if (viewDataModel.selectedId.value == "GOOGLE_PAY") {
                di.appState.paymentState.selectPaymentMethod(method = di.services.googlePayService.googlePayMethod)
                callback(true)
            } else {
                val items = di.appState.paymentState.registeredPaymentMethods.first()
                // If no registered uid matches selectedId, the callback is never invoked.
                items.firstOrNull { it?.uid == viewDataModel.selectedId.value }?.let { selectedItem ->
                    di.appState.paymentState.selectPaymentMethod(method = selectedItem)
                    callback(true)
                }
            }
        }
    }

    fun fetchGooglePayAvailable(callback: (Boolean) -> Unit) {
        di.services.googlePayService.isGooglePayAvailable {
            // Availability is stored before the callback so refresh, which reads
            // isGooglePayAvailable, sees the same value.
            viewDataModel.isGooglePayAvailable.value = it
            callback(it)
        }
    }

    private fun setDefaultMethod(item: RegisteredPaymentMethod, callback: (Boolean) -> Unit) {
        // Sends the item's payment method type and uid, and the callback receives the service's
        // success flag.
        di.services.paymentService.setDefaultMethod(item.paymentMethod, item.uid, callback)
    }
}
