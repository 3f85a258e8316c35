/*
 * Function object that forwards every call to the given onDismiss callback.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

class DismissSheetAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
