/*
 * Adapts onPurchase, which takes a nullable method, to a callback taking a non-null method,
 * forwarding each value unchanged.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod

class PurchaseMethodForwarder(
    private val onPurchase: (RegisteredPaymentMethod?) -> Unit,
) : (RegisteredPaymentMethod) -> Unit {
    override fun invoke(method: RegisteredPaymentMethod) {
        onPurchase(method)
    }
}
