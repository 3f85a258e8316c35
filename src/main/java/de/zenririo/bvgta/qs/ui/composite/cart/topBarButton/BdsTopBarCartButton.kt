/*
 * Shows a top-bar cart button whose badge sums the cart items streamed from the view model, and
 * that sum also sets the button's end padding.
 */
package de.zenririo.bvgta.qs.ui.composite.cart.topBarButton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.total
import de.zenririo.bvgta.qs.persistence.preferences.NavbarCartIcon
import de.zenririo.bvgta.qs.ui.routes.shop.cart.CartViewModel
import de.zenririo.ta.ui.atomic.bdsTopBarButton.BdsTopBarButton
import kotlin.collections.emptyList
import org.koin.androidx.compose.koinViewModel

@Composable
fun BdsTopBarCartButton(
  modifier: Modifier = Modifier,
  height: Dp = 56.dp,
  viewModel: CartViewModel = koinViewModel(),
  onClick: () -> Unit = { },
) {
  // Before the flow emits its first value the list is empty, so the badge count starts at 0.
  val cartItems by viewModel.viewDataModel.cartItemsFlow.collectAsStateWithLifecycle(emptyList())

  // The derived state reads cartItems, so the sum is recomputed whenever the collected list
  // changes, even though remember has no keys; for example, items with totals 1 and 2 give 3.
  val badgeCount by remember {
    derivedStateOf {
      cartItems.sumOf(TicketCartItem::total)
    }
  }

  Box(
    modifier = modifier.height(height),
    contentAlignment = Alignment.TopStart,
  ) {
    BdsTopBarButton(
      modifier =
        Modifier
          .padding(end = if (badgeCount > 0) BdsTokensGlobal.bdsSpace600.dp else 0.dp)
          .align(Alignment.CenterStart),
      isDisabled = false,
      iconData = NavbarCartIcon(),
      badgeCount = badgeCount,
      onClick = onClick,
    )
  }
}
