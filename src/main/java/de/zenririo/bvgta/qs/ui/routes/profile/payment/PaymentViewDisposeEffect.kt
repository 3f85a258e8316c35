/*
 * Disposable-effect result whose dispose step does nothing, so leaving composition runs no
 * cleanup.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.runtime.DisposableEffectResult

class PaymentViewDisposeEffect : DisposableEffectResult {
    override fun dispose() {
        // do nothing
    }
}
