/*
 * Keeps the search field state in step with edits and starts a query search on each change.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Lambda used to update the text query
 */
class StopsViewTextChangeLambda(private val viewModel: StopsViewModel, private val textState: MutableState<TextFieldValue>) :
  (TextFieldValue, Boolean) -> Unit {
  override fun invoke(text: TextFieldValue, okPress: Boolean) {
    // The whole TextFieldValue is stored, not just its text, so cursor and selection survive the
    // update.
    textState.value = text
    viewModel.performQuerySearch(textState.value.text)
  }
}
