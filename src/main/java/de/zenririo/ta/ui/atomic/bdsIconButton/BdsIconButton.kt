/*
 * Renders a square, icon-only Material 3 button styled from the design-system variant, size, color
 * override and disabled flag. Every color, border, radius and dimension is resolved up front from
 * theme colors and global tokens, then handed to a single Button. The Button draws
 * BdsIconVariableSize inside with the resolved icon size and color.
 */
package de.zenririo.ta.ui.atomic.bdsIconButton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.theme.colors

/**
 * iconData is required. Content, when given, is passed unchanged to BdsIconVariableSize, and
 * onClick defaults to a no-op.
 */
@Composable
fun BdsIconButton(
    modifier: Modifier = Modifier,
    variant: BdsButtonVariant = BdsButtonVariant.fill,
    size: BdsButtonSize = BdsButtonSize.medium,
    isDisabled: Boolean = false,
    colorOverride: BdsButtonColorOverride = BdsButtonColorOverride.primary,
    iconData: BdsIconData,
    content: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Colors
    val backgroundWhenVariantIsFill = when (colorOverride) {
        BdsButtonColorOverride.primary -> MaterialTheme.colors.bdsColorBackgroundAccent
        BdsButtonColorOverride.emphasis -> MaterialTheme.colors.bdsColorBackgroundEmphasis
        BdsButtonColorOverride.subtle -> MaterialTheme.colors.bdsColorBackgroundSubtle
        // A custom override with a null background falls back to the same accent color as primary.
        BdsButtonColorOverride.custom -> colorOverride.background ?: MaterialTheme.colors.bdsColorBackgroundAccent
    }

    // Only the fill variant uses the override background. Outline always sits on the primary
    // background and plain is transparent.
    val backgroundColor = when (variant) {
        BdsButtonVariant.fill -> backgroundWhenVariantIsFill
        BdsButtonVariant.outline -> MaterialTheme.colors.bdsColorBackgroundPrimary
        BdsButtonVariant.plain -> Color.Transparent
    }

    val disabledBackground = when (variant) {
        BdsButtonVariant.fill -> MaterialTheme.colors.bdsColorBackgroundDisabled
        BdsButtonVariant.outline -> Color.Transparent
        BdsButtonVariant.plain -> Color.Transparent
    }

    // Branches are checked in order, so disabled wins over everything, and emphasis or subtle win
    // over the variant. The custom text color applies only to fill. For example, custom with
    // outline skips that branch and lands on the outline primary foreground, while primary with
    // fill reaches the else branch.
    val iconColor = when {
        isDisabled -> MaterialTheme.colors.bdsColorForegroundDisabled
        colorOverride == BdsButtonColorOverride.emphasis -> MaterialTheme.colors.bdsColorForegroundOnEmphasis
        colorOverride == BdsButtonColorOverride.subtle -> MaterialTheme.colors.bdsColorForegroundPrimary
        colorOverride == BdsButtonColorOverride.custom && variant == BdsButtonVariant.fill -> colorOverride.text
            ?: MaterialTheme.colors.bdsColorForegroundOnAccent
        variant == BdsButtonVariant.plain -> MaterialTheme.colors.bdsColorForegroundPrimary
        variant == BdsButtonVariant.outline -> MaterialTheme.colors.bdsColorForegroundPrimary
        else -> MaterialTheme.colors.bdsColorForegroundOnAccent
    }

    // Sizes
    val iconSize = when (size) {
        // A medium button puts a space600 icon in a space900 square, and a small one puts a
        // space500 icon in a space700 square.
        BdsButtonSize.medium -> BdsTokensGlobal.bdsSpace600.dp
        BdsButtonSize.small -> BdsTokensGlobal.bdsSpace500.dp
    }

    val buttonSize = when (size) {
        BdsButtonSize.medium -> BdsTokensGlobal.bdsSpace900.dp
        BdsButtonSize.small -> BdsTokensGlobal.bdsSpace700.dp
    }

    // Properties
    val border: BorderStroke? = if (variant == BdsButtonVariant.outline) {
        // A border is drawn only for outline, and its color is the disabled color first, then
        // emphasis, otherwise subtle.
        BorderStroke(
            width = 1.dp,
            if (isDisabled) {
                MaterialTheme.colors.bdsColorBorderDisabled
            } else if (colorOverride == BdsButtonColorOverride.emphasis) {
                MaterialTheme.colors.bdsColorBorderEmphasis
            } else {
                MaterialTheme.colors.bdsColorBorderSubtle
            }
        )
    } else {
        null
    }
    // Both sizes currently resolve to the same radius token.
    val borderRadius = when (size) {
        BdsButtonSize.medium -> BdsTokensGlobal.bdsBorderRadius200.dp
        BdsButtonSize.small -> BdsTokensGlobal.bdsBorderRadius200.dp
    }

    // Styling
    val modifierMinSize = modifier
        .height(buttonSize)
        .width(buttonSize)

    // Height and width come first in the chain, so they fix the square. The 1.dp default minimum
    // only matters where a minimum is still unset.
    val buttonMinSize = modifierMinSize.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)

    // Fill uses the disabled background when disabled, while outline and plain stay transparent.
    // The icon color is passed to the icon directly rather than through these colors.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        disabledContainerColor = disabledBackground, )

    // Zero elevation at rest and when pressed keeps the button flat.
    val buttonElevation = ButtonDefaults.elevatedButtonElevation(
        defaultElevation = 0.dp, pressedElevation = 0.dp
    )

    // Component
    Button(
        onClick = onClick,
        modifier = buttonMinSize,
        enabled = !isDisabled,
        shape = RoundedCornerShape(borderRadius),
        colors = buttonColors,
        elevation = buttonElevation,
        border = border,
        contentPadding = PaddingValues(0.dp),
    ) {
        // With contentPadding at zero, the icon sits in the full square with no inset.
        BdsIconVariableSize(iconData = iconData, size = iconSize, color = iconColor, content = content)
    }
}
