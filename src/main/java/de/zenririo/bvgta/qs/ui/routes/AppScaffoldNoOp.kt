/*
 * Empty callback object, usable where a no-op function is required.
 */
package de.zenririo.bvgta.qs.ui.routes

internal object AppScaffoldNoOp : () -> Unit {
    override fun invoke() {

    }
}
