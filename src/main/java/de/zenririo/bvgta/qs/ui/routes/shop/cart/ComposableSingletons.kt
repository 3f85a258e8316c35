/*
 * Holds one fixed composable lambda, run in a row scope, that draws the top-bar cart button.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton

internal object ComposableSingletons {
  internal object CartViewKt {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
      BdsTopBarCartButton()
    }
  }
}
