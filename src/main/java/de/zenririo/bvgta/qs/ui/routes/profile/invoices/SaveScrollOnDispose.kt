/*
 * Returned from a disposable effect, it copies the current scroll position into the int state on
 * dispose, for scrollToSavedValue to restore later.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState

private class SaveScrollOnDispose(private val scrollStateValue: MutableIntState, private val scrollState: ScrollState) : DisposableEffectResult {
  override fun dispose() {
    scrollStateValue.intValue = scrollState.value
  }
}
