/*
 * Disposal handle that forwards a DisposableEffect's cleanup to the view model's onDispose.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.runtime.DisposableEffectResult

class AppScaffoldDisposableEffect(
    private val viewModel: AppScaffoldViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onDispose()
    }
}
