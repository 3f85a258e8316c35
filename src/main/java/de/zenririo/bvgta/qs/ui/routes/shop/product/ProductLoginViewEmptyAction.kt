/*
 * Function object that does nothing when invoked, usable as an empty callback.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

private object ProductLoginViewEmptyAction : () -> Unit {
    override fun invoke() {}
}
