/*
 * Starts a purchase by passing the view model's googlePayMethod to onPurchase, which may receive
 * null.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

class GooglePayPurchaseAction(
    private val onPurchase: (RegisteredPaymentMethod?) -> Unit,
    private val viewModel: PurchaseSheetViewModel,
) : () -> Unit {
    override fun invoke() {
        // Read at call time, not at construction.
        onPurchase(viewModel.googlePayMethod)
    }
}
