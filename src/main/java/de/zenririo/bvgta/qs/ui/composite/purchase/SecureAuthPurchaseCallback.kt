/*
 * Asks the view model to show secure authentication if needed, passing the locals map and a
 * PurchaseAuthResultHandler that turns the result into an onPurchase call.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

class SecureAuthPurchaseCallback(
    private val viewModel: PurchaseSheetViewModel,
    private val locals: Map<String, String>,
    private val onPurchase: (RegisteredPaymentMethod?) -> Unit,
) : () -> Unit {
    override fun invoke() = viewModel.showSecureAuthIfNeeded(locals, PurchaseAuthResultHandler(viewModel, onPurchase))
}
