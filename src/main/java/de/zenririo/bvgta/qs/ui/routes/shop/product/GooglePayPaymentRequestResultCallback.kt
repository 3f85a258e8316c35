/*
 * Maps an EditTicketResult to a Boolean (true only for SUCCESS), passes it to the model's purchase
 * handling and relays the outcome to the wrapped callback.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

@PublishedApi
internal class GooglePayPaymentRequestResultCallback(
    private val model: ProductViewModel,
    private val callback: (Boolean) -> Unit,
) : (EditTicketResult) -> Unit {
    override fun invoke(success: EditTicketResult) {
        // Cleared for every result, success or not, before handling starts.
        model.tempCartId = null
        model.handlePurchaseSuccess(success = success == EditTicketResult.SUCCESS) {
            callback(it)
        }
    }
}
