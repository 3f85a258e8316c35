/*
 * Wraps a dismiss callback as a function object that only calls it.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

class CloseSheetDismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
