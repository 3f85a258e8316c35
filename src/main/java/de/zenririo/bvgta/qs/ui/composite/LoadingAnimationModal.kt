/*
 * Shows a blocking modal for a loading, success or error phase and shows nothing when the state is
 * HIDDEN. A 240 dp panel inside a full-screen dialog stacks three fading panels, and only the one
 * matching the state is visible. Each panel reads its Lottie asset, optional message key and
 * optional completion callback from the `config` of its enum entry. The loading panel also writes
 * its asset into that shared config on every recomposition, choosing it by system theme. The
 * success and error panels play their animation once and then invoke `finished`, so callers learn
 * about completion through that callback.
 */
package de.zenririo.bvgta.qs.ui.composite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.dialog.FullScreenDialog
import de.zenririo.ta.ui.atomic.text.AutoResizedText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The state defaults to HIDDEN, so a bare call renders nothing; `locals` is the translation map
 * passed to `TranslationDataManager.localize` along with each message key.
 */
@Composable
fun LoadingAnimationModal(
    state: LoadingAnimationModalState = LoadingAnimationModalState.HIDDEN,
    locals: Map<String, String> = emptyMap()
) {
    // Switching to HIDDEN drops the whole dialog at once, so the panels' fade-out exits never play
    // in that case.
    if (state != LoadingAnimationModalState.HIDDEN) {
        // The dismiss handler is empty, so back presses and outside taps are ignored; the modal
        // closes only when the caller changes the state.
        FullScreenDialog(
            onDismissRequest = {},
        ) {
            // All three panels fill this same padded box and are aligned at the top start, so they
            // are drawn on top of one another rather than laid out in sequence.
            Box(
                modifier = Modifier
                    .size(240.dp)
                    .background(
                        MaterialTheme.colors.bdsColorBackgroundElevated,
                        shape = RoundedCornerShape(BdsTokensGlobal.bdsBorderRadius300.dp)
                    )
                    .padding(BdsTokensGlobal.bdsSpace400.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The fades last 500 ms. When the state moves from LOADING to SUCCESS, the
                // outgoing and incoming panels overlap for up to that long.
                AnimatedVisibility(
                    visible = state == LoadingAnimationModalState.LOADING,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    // This must come before the `rememberLottieComposition` call that reads it. It
                    // mutates the LOADING entry's shared config, so the chosen asset name stays
                    // there after this panel is gone.
                    LoadingAnimationModalState.LOADING.config.animationAsset =
                        if (isSystemInDarkTheme()) "lottie-loadinganimation-dark.json" else "lottie-loadinganimation.json"
                    // `composition` is null until the asset has loaded, and the animation draws
                    // nothing until then.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset(
                            LoadingAnimationModalState.LOADING.config.animationAsset
                        )
                    )
                    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // The loop runs until the state changes. `invisibleToUser` hides the
                        // animation from accessibility services, so only the message below can be
                        // announced.
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier
                                .size(160.dp)
                                .semantics { invisibleToUser() },
                            iterations = LottieConstants.IterateForever,
                        )
                        // A null message shows no text; a non-null one is a key that `localize`
                        // looks up in `locals`.
                        LoadingAnimationModalState.LOADING.config.message?.let {
                            AutoResizedText(
                                text = TranslationDataManager.localize(locals, it),
                                style = MaterialTheme.typo.bdsText300CompactRegular
                            )
                        }
                    }
                }
                AnimatedVisibility(
                    visible = state == LoadingAnimationModalState.SUCCESS,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    // Unlike the loading panel, the success asset is used exactly as stored in its
                    // config, whatever the theme.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset(
                            LoadingAnimationModalState.SUCCESS.config.animationAsset
                        )
                    )
                    // With default settings, progress runs from 0 to 1 once and then holds at 1.
                    val progressSuccess by animateLottieCompositionAsState(
                        composition = composition,
                    )
                    // The effect restarts on every new progress value, so the check runs as the
                    // animation advances. Once progress holds at 1, `finished` runs only once per
                    // time this panel is shown.
                    LaunchedEffect(progressSuccess) {
                        if (progressSuccess >= 1f) {
                            LoadingAnimationModalState.SUCCESS.config.finished?.invoke()
                        }
                    }
                    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Frames follow `progressSuccess` instead of the animation's own clock, so
                        // the drawn frame and the completion check use the same value.
                        LottieAnimation(
                            composition = composition,
                            progress = { progressSuccess },
                            modifier = Modifier
                                .size(160.dp)
                                .semantics { invisibleToUser() },
                        )
                        // Message handling works the same way as in the loading panel.
                        LoadingAnimationModalState.SUCCESS.config.message?.let {
                            AutoResizedText(
                                text = TranslationDataManager.localize(locals, it),
                                style = MaterialTheme.typo.bdsText300CompactRegular
                            )
                        }
                    }
                }
                AnimatedVisibility(
                    visible = state == LoadingAnimationModalState.ERROR,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    // Plays the error animation once and reports completion; without an asset it
                    // completes immediately.
                    if (LoadingAnimationModalState.ERROR.config.animationAsset.isEmpty()) {
                        // The effect is keyed on Unit, so `finished` fires once each time this
                        // panel enters composition.
                        LaunchedEffect(Unit) {
                            LoadingAnimationModalState.ERROR.config.finished?.invoke()
                        }
                    } else {
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.Asset(LoadingAnimationModalState.ERROR.config.animationAsset)
                        )
                        // `iterations = 1` makes progress stop at 1, which is what lets the check
                        // below fire.
                        val progressError by animateLottieCompositionAsState(composition, iterations = 1)
                        LaunchedEffect(progressError) {
                            if (progressError >= 1f) {
                                LoadingAnimationModalState.ERROR.config.finished?.invoke()
                            }
                        }
                        // This panel shows no message text, unlike the other two.
                        LottieAnimation(
                            composition = composition,
                            progress = { progressError },
                            modifier = Modifier
                                .size(160.dp)
                                .semantics { invisibleToUser() },
                        )
                    }
                }
            }
        }
    }
}
