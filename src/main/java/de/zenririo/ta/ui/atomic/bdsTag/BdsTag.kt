/*
 * Draws a compact rounded label whose colours come from the variant and whose height, padding,
 * text style and icon size come from the size. It picks all the theme colours and global spacing
 * tokens first, then lays out an optional leading icon and a single-line text in a vertically
 * centred row. The icon appears only when it is both requested and supplied. The text's start
 * padding uses that same check, so the gap between icon and text exists only when an icon is
 * drawn.
 */
package de.zenririo.ta.ui.atomic.bdsTag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun BdsTag(
    variant: BdsTagVariant = BdsTagVariant.default,
    size: BdsTagSize = BdsTagSize.medium,
    text: String = "Label",
    showIcon: Boolean = false,
    iconData: BdsIconData? = null
) {
    // Each variant pairs a background token here with a matching foreground token below, and the
    // icon and the text share that foreground colour.
    val backgroundColor: Color = when (variant) {
        BdsTagVariant.default -> MaterialTheme.colors.bdsColorBackgroundMuted
        BdsTagVariant.accent -> MaterialTheme.colors.bdsColorBackgroundAccent
        BdsTagVariant.emphasis -> MaterialTheme.colors.bdsColorBackgroundEmphasis
        BdsTagVariant.info -> MaterialTheme.colors.bdsColorBackgroundInfo
        BdsTagVariant.success -> MaterialTheme.colors.bdsColorBackgroundSuccess
        BdsTagVariant.warning -> MaterialTheme.colors.bdsColorBackgroundWarning
    }

    val foregroundColor: Color = when (variant) {
        BdsTagVariant.default -> MaterialTheme.colors.bdsColorForegroundPrimary
        BdsTagVariant.accent -> MaterialTheme.colors.bdsColorForegroundOnAccent
        BdsTagVariant.emphasis -> MaterialTheme.colors.bdsColorForegroundOnEmphasis
        BdsTagVariant.info -> MaterialTheme.colors.bdsColorForegroundInfo
        BdsTagVariant.success -> MaterialTheme.colors.bdsColorForegroundSuccess
        BdsTagVariant.warning -> MaterialTheme.colors.bdsColorForegroundWarning
    }
    
    // Both sizes take their height, edge padding, text style and icon size from the same size
    // value, so each size keeps its proportions together.
    val tagHeight = when (size) {
        BdsTagSize.medium -> BdsTokensGlobal.bdsSpace600.dp
        BdsTagSize.small -> BdsTokensGlobal.bdsSpace500.dp
    }
    
    val iconPadding = when (size) {
        BdsTagSize.medium -> BdsTokensGlobal.bdsSpace200.dp
        BdsTagSize.small -> BdsTokensGlobal.bdsSpace100.dp
    }
    
    val textStyle = when (size) {
        BdsTagSize.medium -> MaterialTheme.typo.bdsText200CompactSemiBold
        BdsTagSize.small -> MaterialTheme.typo.bdsText100CompactSemiBold
    }
    
    val iconSize = when (size) {
        BdsTagSize.medium -> BdsIconSize.tagMedium
        BdsTagSize.small -> BdsIconSize.tagSmall
    }

    // The background comes before the padding, so the rounded fill also covers the horizontal
    // padding. The height is only a minimum, so larger content can still make the tag taller.
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(BdsTokensGlobal.bdsBorderRadius100.dp)
            )
            .padding(horizontal = iconPadding)
            .heightIn(min = tagHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon && iconData != null) {
            BdsIcon(
                modifier = Modifier.semantics {
                    // The icon is hidden from accessibility services, so a screen reader announces
                    // only the text.
                    invisibleToUser()
                },
                iconData = iconData,
                size = iconSize,
                color = foregroundColor
            )
        }
        // With an icon, the start padding equals the edge padding, so the icon-to-text gap matches
        // the outer margins. Without one, the text starts right after the edge padding, and
        // maxLines = 1 keeps the label on one line.
        BdsText(
            modifier = Modifier.padding(
                start = if(!showIcon || iconData == null) 0.dp else iconPadding
            ),
            text = text,
            style = textStyle,
            color = foregroundColor,
            maxLines = 1
        )
    }
}
