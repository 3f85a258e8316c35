/*
 * DisposableEffect result whose dispose does nothing, for effects without any cleanup.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.runtime.DisposableEffectResult

@Suppress("EmptyFunctionBlock")
private class ProductViewDisposeEffect : DisposableEffectResult {
    override fun dispose() {}
}
