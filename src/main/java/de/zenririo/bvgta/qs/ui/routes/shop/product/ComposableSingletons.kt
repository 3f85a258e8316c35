/*
 * Holds two fixed composable lambdas for lazy list items: one adds a list-group spacer with bottom
 * padding, and the other adds the same spacer, then a vertical gap and the maintenance info page.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceInfoPage
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer

internal object ComposableSingletons {
  internal object ProductViewKt {
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      ListGroupSpacer(modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace500.dp))
    }

    /**
     * The sizes come from global design tokens converted to dp, and all three parts stack in this
     * order within one list item.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
      ListGroupSpacer(modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace500.dp))

      Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace900.dp))

      MaintenanceInfoPage()
    }
  }
}
