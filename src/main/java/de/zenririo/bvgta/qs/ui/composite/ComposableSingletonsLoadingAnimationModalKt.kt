/*
 * Holds one composable lambda that plays the loading modal's error-state animation a single time
 * and then calls that state's finished callback. The lambda is built once in the object's
 * initializer and handed out by getLambda1. Its receiver is AnimatedVisibilityScope, so it runs as
 * AnimatedVisibility content.
 */
package de.zenririo.bvgta.qs.ui.composite

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@OptIn(ExperimentalComposeUiApi::class)
internal object ComposableSingletonsLoadingAnimationModalKt {
  private lateinit var lambda1: @Composable AnimatedVisibilityScope.() -> Unit

  internal fun getLambda1() = lambda1
  init {
    // Plays the error animation once and reports completion; without an asset it completes immediately.
    lambda1 = {
      if (LoadingAnimationModalState.ERROR.config.animationAsset.isEmpty()) {
        LoadingAnimationModalState.ERROR.config.finished?.invoke()
      } else {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset(LoadingAnimationModalState.ERROR.config.animationAsset))
        // With iterations = 1, progress runs from 0 to 1 one time and then stays at 1.
        val progressSuccess by animateLottieCompositionAsState(composition, iterations = 1)
        // Keyed on progress, the effect restarts on each new value and calls finished once
        // progress reaches 1f.
        LaunchedEffect(progressSuccess) {
          if (progressSuccess >= 1f) {
            LoadingAnimationModalState.ERROR.config.finished?.invoke()
          }
        }
        // Progress is passed as a lambda so it is read at draw time, and the 160 dp graphic is
        // hidden from accessibility services.
        LottieAnimation(
          composition,
          { progressSuccess },
          Modifier
            .size(160.dp)
            .semantics { invisibleToUser() }
        )
      }
    }

  }
}
