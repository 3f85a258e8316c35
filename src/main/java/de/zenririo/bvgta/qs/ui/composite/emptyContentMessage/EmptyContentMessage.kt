/*
 * Draws an empty-state block as one column, top-aligned and centered horizontally, holding an
 * optional image, headline, message and full-width button in that fixed order. Each element
 * appears only when its own argument is non-null, so a call with all defaults yields an empty
 * column.
 */
package de.zenririo.bvgta.qs.ui.composite.emptyContentMessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The caller's modifier goes only to the outer column; each child builds its own modifier from
 * design tokens, so a caller cannot change the inner spacing.
 */
@Composable
fun EmptyContentMessage(
    modifier: Modifier = Modifier,
    iconData: BdsIconData? = null,
    headline: String? = null,
    message: String? = null,
    buttonLabel: String? = null,
    buttonIcon: BdsIconData? = null,
    buttonVariant: BdsButtonVariant? = null,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (iconData != null) {
            // Arguments are passed by position, so their order must match the parameter list of
            // AssetImage.
            AssetImage(
                Modifier.padding(bottom = BdsTokensGlobal.bdsSpace400.dp),
                iconData,
                160.dp,
                null,
                null,
                null,
                true
            )
        }
        if (headline != null) {
            BdsText(
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                    .padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
                text = headline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typo.bdsText400CompactBold,
            )
        }
        // The message has a larger bottom padding than the headline, which sets the gap before the
        // button, and it uses the subtle foreground colour instead of a bold style.
        if (message != null) {
            BdsText(
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                    .padding(bottom = BdsTokensGlobal.bdsSpace600.dp),
                text = message,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
        }
        // Only buttonLabel decides whether the button shows, so buttonIcon, buttonVariant and
        // onClick do nothing without it. A label with no onClick still draws a fill-variant button
        // whose tap does nothing.
        if (buttonLabel != null) {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonLabel,
                variant = buttonVariant ?: BdsButtonVariant.fill,
                iconData = buttonIcon,
                onClick = onClick ?: { },
            )
        }
    }
}
