package de.zenririo.ta.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * BdsColorScheme offers the color definitions of the BDS specification,
 * plus an instance of ColorScheme for use in Material3 components.
 */
data class BdsColorScheme(
    /** Material3's ColorScheme for the M3 components. */
    val material: ColorScheme,
    /** Background for accent elements. */
    val bdsColorBackgroundAccent: Color,
    /** Background for disabled elements. */
    val bdsColorBackgroundDisabled: Color,
    /** Background for elevated elements. */
    val bdsColorBackgroundElevated: Color,
    /** Background for emphasized elements. */
    val bdsColorBackgroundEmphasis: Color,
    /** Background for elements with information status. */
    val bdsColorBackgroundInfo: Color,
    /** Background for low emphasis elements. */
    val bdsColorBackgroundMuted: Color,
    /* Background for controls in warning context. */
    val bdsColorBackgroundOnWarning: Color,
    /** Primary background. */
    val bdsColorBackgroundPrimary: Color,
    /** Subtle background. */
    val bdsColorBackgroundSubtle: Color,
    /** Background for elements with success context. */
    val bdsColorBackgroundSuccess: Color,
    /** Background for elements with generic warning status. */
    val bdsColorBackgroundWarning: Color,
    /** Border for disabled elements. */
    val bdsColorBorderDisabled: Color,
    /** Border for emphasized elements. */
    val bdsColorBorderEmphasis: Color,
    /** Border for focused elements. */
    val bdsColorBorderFocus: Color,
    /** Border for elements with information status. */
    val bdsColorBorderInfo: Color,
    /** Border used on accent colors. */
    val bdsColorBorderOnAccent: Color,
    /** Border around elevated elements. */
    val bdsColorBorderOnElevated: Color,
    /** Primary border color. */
    val bdsColorBorderPrimary: Color,
    /** Subtle border color. */
    val bdsColorBorderSubtle: Color,
    /** Border for elements with success context. */
    val bdsColorBorderSuccess: Color,
    /** Border for elements with generic warning status. */
    val bdsColorBorderWarning: Color,
    /** Foreground for disabled elements. */
    val bdsColorForegroundDisabled: Color,
    /** Foreground when an element has focus. */
    val bdsColorForegroundFocus: Color,
    /** Text for elements with information status. */
    val bdsColorForegroundInfo: Color,
    /** Foreground used on accent backgrounds. */
    val bdsColorForegroundOnAccent: Color,
    /** Foreground on emphasized elements. */
    val bdsColorForegroundOnEmphasis: Color,
    /** Primary foreground color. */
    val bdsColorForegroundPrimary: Color,
    /** Subtle foreground color. */
    val bdsColorForegroundSubtle: Color,
    /** Subtle foreground color on elevated elements. */
    val bdsColorForegroundSubtleOnElevated: Color,
    /** Text for elements with success context. */
    val bdsColorForegroundSuccess: Color,
    /** Text for elements with generic warning status. */
    val bdsColorForegroundWarning: Color,
    /** Color for progress indicators. */
    val colorProgressIndicator: Color,
)
