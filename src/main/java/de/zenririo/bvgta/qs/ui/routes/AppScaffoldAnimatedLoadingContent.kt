/*
 * Wraps a composable lambda and emits it unchanged as the loading view inside an
 * AnimatedVisibilityScope.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class AppScaffoldAnimatedLoadingContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.AnimatedLoadingView() {
        content()
    }
}
