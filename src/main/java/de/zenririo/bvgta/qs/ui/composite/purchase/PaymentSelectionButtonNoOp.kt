/*
 * Empty no-argument callback, shared as a single object instance.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

object PaymentSelectionButtonNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
