/*
 * Renders a headline row with an optional trailing icon button above a message in the subtle
 * foreground colour, and supplies a fixed-size preview. The caller provides the text and styles,
 * and the composable decides only which message string to show and whether the icon button
 * appears. Clicks on the button are forwarded to the caller's callback.
 */
package de.zenririo.bvgta.qs.ui.composite.headlines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Both text styles default to theme typography, so callers usually pass only the headline and the
 * message.
 */
@Composable
fun HeadlineWithText(
    modifier: Modifier = Modifier,
    headlineStyle: TextStyle = MaterialTheme.typo.bdsText400CompactBold,
    messageStyle: TextStyle = MaterialTheme.typo.bdsText200CompactRegular,
    headline: String,
    message: String,
    longMessage: String = "",
    showLongMessage: Boolean = false,
    iconData: BdsIconData? = null,
    onClickAction: (() -> Unit)? = null,
) {

    // The same spacing token pads below the headline row and below the whole block, separating the
    // headline from the message and this block from whatever follows.
    Column(modifier = modifier.padding(bottom = BdsTokensGlobal.bdsSpace200.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            BdsText(
                text = headline,
                style = headlineStyle
            )
            // The button appears only when iconData is non-null; if onClickAction is null, the
            // button still shows but a tap does nothing.
            iconData?.let { icon ->
                BdsIconButton(
                    Modifier.padding(end = 8.dp),
                    variant = BdsButtonVariant.plain,
                    size = BdsButtonSize.small,
                    iconData = icon,
                ) { onClickAction?.invoke() }
            }
        }
        // longMessage defaults to an empty string, so setting showLongMessage without supplying
        // longMessage leaves the message line empty.
        BdsText(
            text = if (showLongMessage) longMessage else message,
            style = messageStyle,
            color= MaterialTheme.colors.bdsColorForegroundSubtle
        )
    }
}

@Preview
@Composable
fun TextWithHeadlinePreview() {
    Column(
        Modifier
            .width(300.dp)
            .height(600.dp)
            .background(Color.White)
            .padding(16.dp)
    ) {
        // This call passes larger styles and no icon, so the preview shows only the headline and
        // the message inside a 300 dp wide white column.
        HeadlineWithText(headlineStyle = MaterialTheme.typo.bdsText500CompactBold, messageStyle = MaterialTheme.typo.bdsText300CompactRegular, headline = "Einzelkarte", message = "2 Stunden in eine Richtung")
    }
}
