/*
 * Wraps screen content in a padded, full-size surface with a loading overlay and, in light theme
 * only, soft edge shadows. The top shadow follows showTopShadow when it is non-null and otherwise
 * appears once either scroll flag is true. Vertical scrolling and the pull-to-refresh gesture are
 * added only when requested. The refresh indicator is drawn in a separate Box after the surface
 * and shares pullRefreshState with the surface's gesture modifier. The overlay is driven by
 * isLoadingActive, while isLoading only drives the refresh spinner.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.ta.ui.theme.colors

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun AppScaffoldPaddingContent(
    paddingValues: PaddingValues,
    showTopShadow: Boolean?,
    showBottomShadow: Boolean,
    isScrollable: Boolean,
    onPullToRefresh: (() -> Unit)?,
    isScrolled: State<Boolean>,
    isScrolledLazy: State<Boolean>,
    pullRefreshState: PullRefreshState,
    scrollState: ScrollState,
    isLoadingActive: MutableState<Boolean>,
    loadingTextKey: String?,
    locals: State<Map<String, String>>,
    content: @Composable () -> Unit,
    isLoading: Boolean
) {
    // Both gradients span 12dp from their edge and fade between the subtle border color at 12%
    // alpha and transparent.
    val shadowSize = 12.dp
    val startColor = MaterialTheme.colors.bdsColorBorderSubtle
    // In the modifier chain, pullRefresh sits outside verticalScroll so that scroll deltas left
    // over at the top reach the refresh handler through nested scrolling.
    Surface(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(MaterialTheme.colors.bdsColorBackgroundElevated)
            .then(
                if (!isSystemInDarkTheme() && (showTopShadow ?: (isScrolled.value || isScrolledLazy.value))) Modifier.drawWithContent {
                    // Content is drawn first so the gradient paints over the children instead of
                    // being hidden under them.
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(startColor.copy(alpha = 0.12f), Color.Transparent),
                            startY = 0.0f,
                            endY = shadowSize.toPx()
                        )
                    )
                } else Modifier
            )
            .then(
                if (!isSystemInDarkTheme() && showBottomShadow) Modifier.drawWithContent {
                    // The bottom band starts at height minus 12dp; for example, a 600px-tall
                    // surface at density 3 (12dp = 36px) shades y 564 to 600.
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, startColor.copy(alpha = 0.12f)),
                            startY = size.height - shadowSize.toPx(),
                            endY = size.height
                        )
                    )
                } else Modifier
            )
            .then(
                if (onPullToRefresh != null) Modifier
                    .pullRefresh(pullRefreshState)
                    .then(if (isScrollable) Modifier.verticalScroll(scrollState) else Modifier)
                else if (isScrollable) Modifier
                    .verticalScroll(scrollState)
                else Modifier
            )
    ) {
        // The overlay state comes from isLoadingActive, separate from the isLoading flag passed to
        // the refresh indicator.
        AnimatedLoadingView(
            loading = isLoadingActive.value,
            text = loadingTextKey?.let {
                // Localization runs only when a key is given; a null key leaves the overlay
                // without text.
                TranslationDataManager.localize(
                    locals.value,
                    it
                )
            },
            content = { content() }
        )
    }
    // This block is added only when a refresh callback exists, so non-refreshable screens get no
    // indicator.
    onPullToRefresh?.let {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Sharing the surface's pullRefreshState makes the indicator follow the same drag
            // gesture, and refreshing keeps it spinning while isLoading is true.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullRefreshState,
                modifier = Modifier.padding(bottom = 10.dp)
            )
        }
    }
}
