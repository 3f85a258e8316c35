/*
 * Stateless singleton Boolean callback whose invoke ignores the flag and does nothing.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

@PublishedApi
internal object PurchaseGooglePayCallback : (Boolean) -> Unit {
    
    override fun invoke(p1: Boolean) {}
    
    
}
