/*
 * Animates the scroll back to the position saved by SaveScrollOnDispose; being a suspend function,
 * it must run in a coroutine.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState

private suspend fun scrollToSavedValue(scrollState: ScrollState, scrollStateValue: MutableIntState) {
  scrollState.animateScrollTo(scrollStateValue.intValue)
}
