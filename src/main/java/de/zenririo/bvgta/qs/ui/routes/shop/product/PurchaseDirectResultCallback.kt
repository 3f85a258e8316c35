/*
 * Maps an EditTicketResult to a Boolean (true only for SUCCESS), hands it to the model's
 * handlePurchaseSuccess and relays that outcome to the wrapped callback unchanged.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

@PublishedApi
internal class PurchaseDirectResultCallback(
    private val model: ProductViewModel,
    private val callback: (Boolean) -> Unit,
) : (EditTicketResult) -> Unit {
    override fun invoke(success: EditTicketResult) {
        model.handlePurchaseSuccess(success = success == EditTicketResult.SUCCESS) {
            callback(it)
        }
    }
}
