/*
 * Supplies an icon-button ripple whose color and alpha both come from white in dark mode and black
 * otherwise; the suppression lets the error-level deprecated RippleTheme API compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.zenririo.ta.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class BdsIconButtonRippleTheme(private val isDarkMode: Boolean) : RippleTheme {
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(if (isDarkMode) Color.White else Color.Black, true)

    /**
     * Passing true selects the light-theme defaults for color and alpha, whatever isDarkMode is.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(if (isDarkMode) Color.White else Color.Black, true)
}
