/*
 * Packages the cart-creation step of the Google Pay purchase as a callable object taking cart id,
 * total price and cart items. It stores the cart id on the ViewModel, then either ends the
 * purchase as a failure or opens the payment request for the total price.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import kotlinx.coroutines.launch

internal class PurchaseGooglePayAction(
    private val viewModel: ProductViewModel,
    private val resolvePaymentLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val callback: (Boolean) -> Unit,
) : (String?, Int?, List<TicketCartItem>?) -> Unit {
    override fun invoke(cartId: String?, totalPrice: Int?, @Suppress("UNUSED_PARAMETER") items: List<TicketCartItem>?) {
        viewModel.viewModelScope.launch {
            // Stored even when null, so a later payment result finds no cart.
            viewModel.tempCartId = cartId
            if (cartId == null || totalPrice == null) {
                viewModel.handlePurchaseSuccess(false, PurchaseGooglePaySuccessCallback(callback))
            } else {
                viewModel.di.services.googlePayService.requestPayment(totalPrice, resolvePaymentLauncher)
            }
        }
    }
}
