/*
 * Shows a centered Lottie animation that loops forever, loaded from an app asset, with an optional
 * line of text under it. The caller's modifier gets fillMaxSize added, so the indicator fills the
 * space its parent allows and centers its content both ways. Text style and color default to theme
 * tokens.
 */
package de.zenririo.bvgta.qs.ui.atomic.loadingIndicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    text: String? = null,
    textStyle: TextStyle = MaterialTheme.typo.bdsText300CompactRegular,
    color: Color = MaterialTheme.colors.bdsColorForegroundPrimary,
    asset: String = "bds-heart-line_fast.json"
) {
    // The composition loads asynchronously and is null until ready, so the animation area stays
    // empty at first; a different asset name starts a new load.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(asset))

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(BdsTokensGlobal.bdsSpace700.dp),
            iterations = LottieConstants.IterateForever
        )
        // With null text only the animation is shown; an empty string still calls BdsText.
        if (text != null) {
            BdsText(text = text, style = textStyle, color = color)
        }
    }
}
