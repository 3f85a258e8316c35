/*
 * Stateless singleton no-argument callback that does nothing when invoked.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

@PublishedApi
internal object FetchInitialTicketConfigCallback : () -> Unit {
    override fun invoke() {}
}
