/*
 * Switches between a delayed loading indicator and the caller's content, with a fade between them.
 * A LaunchedEffect keyed on loading sets a saved flag. While the flag is set, a plain background
 * box covers the area. Once it clears, the indicator or the content fades in, depending on
 * loading.
 */
package de.zenririo.bvgta.qs.ui.composite.animatedLoadingView

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import de.zenririo.bvgta.qs.ui.atomic.loadingIndicator.LoadingIndicator
import de.zenririo.ta.ui.theme.colors

import kotlinx.coroutines.delay

@Composable
fun AnimatedLoadingView(
    modifier: Modifier = Modifier,
    loading: Boolean = true,
    text: String? = null,
    loadingIndicatorDelayMillis: Int = 500,
    durationMillis: Int = 250,
    backgroundColor: Color = MaterialTheme.colors.bdsColorBackgroundPrimary,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Starts true even when loading is false, so the first frame shows only the background box
    // until the effect clears it.
    val delayActive = rememberSaveable {
        mutableStateOf(true)
    }
    // Restarts whenever loading changes. If loading goes false 200 ms into a 500 ms delay, the
    // delay is cancelled, the flag clears and the content fades in without the indicator ever
    // showing.
    LaunchedEffect(loading) {
        if (!loading) {
            delayActive.value = false
        } else {
            delayActive.value = true
            // Keep the loading indicator hidden until the delay has passed.
            delay(loadingIndicatorDelayMillis.toLong())
            delayActive.value = false
        }
    }

    if (delayActive.value) {
        // Box filled with the background colour where the animation will appear,
        // hiding the underlying content
        Box(
            modifier
                .fillMaxSize()
                .background(backgroundColor)
        )
    }


    // Shown only after the delay while still loading; the asset follows the system dark theme.
    AnimatedVisibility(
        visible = !delayActive.value && loading,
        modifier = modifier.background(backgroundColor),
        enter = fadeIn(animationSpec = tween(durationMillis)),
        exit = fadeOut(animationSpec = tween(durationMillis))
    ) {
        LoadingIndicator(
            asset = if (isSystemInDarkTheme()) "bds-heart-line-dark_fast.json" else "bds-heart-line_fast.json",
            text = text,
        )
    }

    // Shown once loading is false and the flag has been cleared.
    AnimatedVisibility(
        visible = !delayActive.value && !loading,
        modifier = modifier.background(backgroundColor),
        enter = fadeIn(animationSpec = tween(durationMillis)),
        exit = fadeOut(animationSpec = tween(durationMillis))
    ) {
        content()
    }
}
