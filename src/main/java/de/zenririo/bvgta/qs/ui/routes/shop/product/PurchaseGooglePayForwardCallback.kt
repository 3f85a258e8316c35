/*
 * Wraps another Boolean callback and forwards each invocation's flag to it unchanged.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

@PublishedApi
internal class PurchaseGooglePayForwardCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(p1)
    }
}
