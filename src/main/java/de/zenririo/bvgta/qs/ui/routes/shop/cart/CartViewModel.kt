/*
 * Backs the cart screen by forwarding cart edits, login and purchases to services from the DI
 * container, and exposes their progress through a CartViewDataModel built on the same
 * viewModelScope. A Google Pay purchase starts in initiateGooglePayPurchase, whose payment result
 * feeds purchaseCart. purchaseCart builds the purchase params from the first customer data and the
 * current cart. Every purchase outcome ends in handlePurchaseSuccess, which drives the loading
 * modal and calls the caller's callback only when the modal's finished hook runs, after which the
 * state returns to HIDDEN.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.cart

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.wallet.PaymentData

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartPurchaseParams
import de.zenririo.bvgta.qs.domain.store.models.tickets.Consent
import de.zenririo.bvgta.qs.domain.store.models.tickets.Customer
import de.zenririo.bvgta.qs.domain.store.models.tickets.PaymentInformation
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import de.zenririo.bvgta.qs.utils.SeasonTicket7DaysData
import de.zenririo.bvgta.qs.utils.SeasonTicketMonthApprenticeData
import de.zenririo.bvgta.qs.utils.SeasonTicketMonthData

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CartViewModel(private val di: DIContainer) : ViewModel() {
    /**
     * Built on viewModelScope, so the data model's coroutines are cancelled together with this
     * view model.
     */
    val viewDataModel = CartViewDataModel(viewModelScope, di)

    fun refresh() {
        viewModelScope.launch {
            // The flag is set back to false only when the service runs the completion lambda, so
            // it stays true until that callback fires.
            viewDataModel.refreshing.value = true
            di.services.ticketingService.refreshCartData {
                viewDataModel.refreshing.value = false
            }
        }
    }

    fun showPurchaseErrorBottomSheet() {
        viewDataModel.showPurchaseErrorBottomSheet.value = true
    }

    fun hidePurchaseErrorBottomSheet() {
        viewDataModel.showPurchaseErrorBottomSheet.value = false
    }

    fun addToCart(item: TicketCartItem, callback: (EditTicketResult) -> Unit){
        // An item without a bookmark is skipped and the callback is never called.
        item.bookmark?.let {
            di.services.ticketingService.addToCart(
                it,
                callback
            )
        }
    }

    fun removeFromCart(
        item: TicketCartItem,
        callback: (EditTicketResult) -> Unit
    ) {
        di.services.ticketingService.removeFromCart(item, callback = callback)
    }

    fun removeAllFromCart(
        item: TicketCartItem,
        callback: (EditTicketResult) -> Unit
    ) {
        // Differs from removeFromCart only by passing true as the second argument.
        di.services.ticketingService.removeFromCart(item, true, callback)
    }

    fun performLogin(callback: (Boolean) -> Unit) {
        di.services.authService.login(callback)
    }

    fun initiateGooglePayPurchase(
        resolvePaymentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        callback: (success: Boolean) -> Unit = {}
    ) {
        // With no cart loaded this returns without starting a payment or calling the callback.
        val cart = viewDataModel.cart.value ?: return
        di.services.googlePayService.requestPayment(
            cart.totalPrice,
            resolvePaymentLauncher
        ) { paymentData ->
            if (paymentData != null) {
                purchaseCart(
                    di.services.googlePayService.googlePayMethod,
                    di.services.googlePayService.getTokenizationData(paymentData)
                ) { success ->
                    callback(success)
                }
            } else {
                // Null payment data counts as a failure, so the error modal is shown and the
                // callback receives false.
                handlePurchaseSuccess(false) { success ->
                    callback(success)
                }
            }
        }

    }

    fun purchaseCartWithGooglePay(
        paymentPayload: PaymentData,
        callback: (success: Boolean) -> Unit
    ) {
        purchaseCart(
            di.services.googlePayService.googlePayMethod,
            di.services.googlePayService.getTokenizationData(paymentPayload),
            callback
        )
    }

    fun purchaseCart(
        method: RegisteredPaymentMethod,
        paymentPayload: String? = null,
        callback: (success: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // LOADING is emitted before the suspending customer lookup so that the modal appears
            // at once.
            viewDataModel.purchaseInProgress.emit(LoadingAnimationModalState.LOADING)
            // first() suspends until the customer data flow emits; if that value is null, all
            // three customer fields are sent as null.
            val customerData = di.appState.customer.customerData.first()
            // A missing cart is reported through the same failure path, showing the error modal
            // and passing false.
            val cart = viewDataModel.cart.value ?: return@launch handlePurchaseSuccess(false, callback)
            // Only EditTicketResult.SUCCESS maps to true; every other result is handled as a
            // failure.
            di.services.ticketingService.purchaseCart(
                cartId = cart.cartId,
                params = CartPurchaseParams(
                    consents = listOf(Consent()),
                    customer = Customer(
                        firstName = customerData?.firstName,
                        lastName = customerData?.lastName,
                        email = customerData?.email,
                    ),
                    paymentInformation = PaymentInformation(
                        paymentMethod = method.paymentMethod,
                        paymentDataId = method.uid,
                        instantPaymentPayload = paymentPayload
                    ),
                    sendInvoiceMail = false
                ),
                callback = {
                    handlePurchaseSuccess(it == EditTicketResult.SUCCESS){
                        success -> callback(success)
                    }
                }
            )
        }
    }

    fun handlePurchaseSuccess(success: Boolean, callback: (success: Boolean) -> Unit = {}) {
        viewModelScope.launch {
            when(success) {
                true -> LoadingAnimationModalState.SUCCESS.also {
                    // Enum constants are singletons, so this hook is stored on the shared SUCCESS
                    // constant, and each call replaces the hook left by the previous one.
                    it.config.finished = {
                        viewDataModel.purchaseInProgress.tryEmit(LoadingAnimationModalState.HIDDEN)
                        callback(true)
                    }
                     // The constant is emitted only after its hook is set, so whatever observes
                     // the state sees the hook that hides the modal and reports true.
                     viewDataModel.purchaseInProgress.emit(LoadingAnimationModalState.SUCCESS)
                }
                else -> LoadingAnimationModalState.ERROR.also {
                    it.config.finished = {
                        viewDataModel.purchaseInProgress.tryEmit(LoadingAnimationModalState.HIDDEN)
                        callback(false)
                    }
                    viewDataModel.purchaseInProgress.emit(LoadingAnimationModalState.ERROR)
                }
            }
        }

    }

    /**
     * A match means any item's shortDescription equals the German or English short description of
     * the 7-day, monthly or apprentice monthly season ticket; an empty cart gives false.
     */
    fun cartContainsSeasonTicket(): Boolean {
        return viewDataModel.cartItemsFlow.value.any {
            listOf(
                SeasonTicket7DaysData.shortDescriptionDE,
                SeasonTicket7DaysData.shortDescriptionEN,
                SeasonTicketMonthData.shortDescriptionDE,
                SeasonTicketMonthData.shortDescriptionEN,
                SeasonTicketMonthApprenticeData.shortDescriptionDE,
                SeasonTicketMonthApprenticeData.shortDescriptionEN,
            ).contains(it.shortDescription)
        }
    }
}
