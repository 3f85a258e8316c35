/*
 * Receives the result of the secure authentication step and routes the purchase accordingly.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

class PurchaseAuthResultHandler(
    private val viewModel: PurchaseSheetViewModel,
    private val onPurchase: (RegisteredPaymentMethod?) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(authorized: Boolean) {
        // When authorized, the view model prepares the purchase and reports the method through
        // PurchaseMethodForwarder; otherwise onPurchase gets null at once.
        if (authorized) viewModel.preparePurchase(PurchaseMethodForwarder(onPurchase)) else onPurchase(null)
    }
}
