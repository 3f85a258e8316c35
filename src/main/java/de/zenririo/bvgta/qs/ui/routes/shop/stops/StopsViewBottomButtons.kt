/*
 * Shows the action buttons under the location result view, only while the stop search mode is
 * LOCATION; in any other mode nothing is drawn. The filled submit button returns the current
 * result to the previous screen through popBackWithResult, and the outlined search button switches
 * the view model into search mode.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.PurchaseMapSearchIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant

/**
 * The buttons of the bottom result view, shown in location search mode
 */
internal class StopsViewBottomButtons(
  private val locals: Map<String, String>,
  private val searchMode: MutableState<StopSearchMode>,
  private val viewModel: StopsViewModel,
  private val navController: NavController
) {
  /**
   * Being an operator, the instance is called like a composable function, and the caller must hand
   * in the ColumnScope the buttons are placed in.
   */
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    // apply makes the given ColumnScope the receiver, so both buttons become stacked children of
    // that column.
    columnScope.apply {
      if (searchMode.value == StopSearchMode.LOCATION) {
        // Full width, with a large space token above and a small one below; the search button
        // mirrors this, so the gap between the two buttons is two small tokens.
        BdsButton(
          text = TranslationDataManager.localize(locals, "purchase-map-sheet-submit-button-label"),
          variant = BdsButtonVariant.fill,
          onClick = { popBackWithResult(viewModel, navController) }, modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(
              top = BdsTokensGlobal.bdsSpace400.dp,
              bottom = BdsTokensGlobal.bdsSpace100.dp
            )
            .padding(
              horizontal = BdsTokensGlobal.bdsSpace400.dp,
              vertical = 0.dp
            )
        )

        // Turns search mode on, the opposite of StopsViewClearSearchLambda, which passes false.
        BdsButton(
          text = TranslationDataManager.localize(locals, "purchase-map-sheet-search-button-label"),
          iconData = PurchaseMapSearchIcon(),
          variant = BdsButtonVariant.outline,
          onClick = { viewModel.setSearchModeActive(true) }, modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(
              top = BdsTokensGlobal.bdsSpace100.dp,
              bottom = BdsTokensGlobal.bdsSpace400.dp
            )
            .padding(
              horizontal = BdsTokensGlobal.bdsSpace400.dp,
              vertical = 0.dp
            )
        )
      }
    }
  }
}
