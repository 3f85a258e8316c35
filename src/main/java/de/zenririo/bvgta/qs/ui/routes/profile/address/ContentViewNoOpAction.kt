/*
 * Zero-argument action that does nothing, for places that require a callback.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

internal class ContentViewNoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
