/*
 * Does nothing when called; kept as one shared object.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

object SheetDynamicContentNoOp4 : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
