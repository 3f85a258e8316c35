/*
 * Renders a product section: an optional heading, then a horizontally scrolling row whose items
 * come from the caller's LazyListScope block, then a fixed bottom gap. The caller's
 * horizontalPadding sets where the heading and the row's first and last items line up. It also
 * decides whether the row insets its items through contentPadding or through edge spacer items.
 */
package de.zenririo.ta.ui.composed.productCategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

@Composable
fun ProductCategory(
  title: String? = null,
  horizontalPadding: Dp = 0.dp,
  content: LazyListScope.() -> Unit,
) {
  // The scroll position is remembered across recompositions, so it is kept while this composable
  // stays in the composition.
  val state = rememberLazyListState()
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // With a null title no heading is drawn, but the spacer below still adds its gap.
    if (title != null) {
      BdsText(
        modifier = Modifier
          .padding(start = horizontalPadding)
          .semantics(mergeDescendants = false) { heading() },
        text = title,
        style = MaterialTheme.typo.bdsText400CompactBold,
      )
    }
    Spacer(Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
    LazyRow(
      modifier = Modifier.wrapContentWidth(),
      state = state,
      horizontalArrangement = Arrangement.spacedBy(BdsTokensGlobal.bdsSpace300.dp),
      contentPadding = PaddingValues(
        horizontal = if (horizontalPadding < BdsTokensGlobal.bdsSpace300.dp) horizontalPadding else 0.dp,
      ),
    ) {
      // Leading and trailing spacers subtract the item spacing so the edges line up with horizontalPadding;
      // when horizontalPadding is smaller than the spacing, contentPadding is used instead.
      if (horizontalPadding >= BdsTokensGlobal.bdsSpace300.dp) {
        // For example, with padding 16dp and item spacing 8dp this spacer is 8dp wide, and
        // spacedBy adds another 8dp before the first caller item, totalling 16dp.
        item { Spacer(Modifier.width(horizontalPadding - BdsTokensGlobal.bdsSpace300.dp)) }
      }
      content()
      if (horizontalPadding >= BdsTokensGlobal.bdsSpace300.dp) {
        item { Spacer(Modifier.width(horizontalPadding - BdsTokensGlobal.bdsSpace300.dp)) }
      }
    }
    Spacer(Modifier.size(BdsTokensGlobal.bdsSpace800.dp))
  }
}
