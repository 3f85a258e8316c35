package de.zenririo.ta.ui.atomic.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * One line of text that shrinks its font until it fits the width it is given. It is drawn only
 * once it fits, so the oversized first layouts never show.
 */
@Composable
fun AutoResizedText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typo.bdsText300NormalRegular,
    color: Color = MaterialTheme.colors.bdsColorForegroundPrimary,
) {
    var resizedStyle by remember(text, style) { mutableStateOf(style) }
    var fits by remember(text, style) { mutableStateOf(false) }
    Text(
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        text = text,
        style = resizedStyle,
        color = color,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                resizedStyle = resizedStyle.copy(fontSize = resizedStyle.fontSize * 0.95f)
            } else {
                fits = true
            }
        },
    )
}
