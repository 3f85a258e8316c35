/*
 * Maps an EditTicketResult to a Boolean (true only for SUCCESS), hands it to the model's
 * handlePurchaseSuccess and relays that outcome to the wrapped callback.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

@PublishedApi
internal class PurchaseDirectFallbackCallback(
    private val model: ProductViewModel,
    private val callback: (Boolean) -> Unit,
) : (EditTicketResult) -> Unit {
    override fun invoke(success: EditTicketResult) {
        model.handlePurchaseSuccess(success == EditTicketResult.SUCCESS) {
            callback(it)
        }
    }
}
