/*
 * Wraps Material3 Text so callers get the theme's bdsText300NormalRegular style and primary
 * foreground colour by default, while alignment and line limit pass straight through.
 */
package de.zenririo.ta.ui.atomic.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Text in a BDS style and colour; without them it reads as a plain list title.
 */
@Composable
fun BdsText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typo.bdsText300NormalRegular,
    color: Color = MaterialTheme.colors.bdsColorForegroundPrimary,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // maxLines defaults to Int.MAX_VALUE, so text wraps freely and is not cut off unless a caller
    // sets a limit.
    Text(
        modifier = modifier,
        text = text,
        style = style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
    )
}
