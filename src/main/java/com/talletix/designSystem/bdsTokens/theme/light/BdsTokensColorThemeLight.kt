/*
 * Defines the light-theme color tokens with the same names and groups as the dark-theme object, so
 * callers can switch between the two sets by reading the same property names.
 */
package com.talletix.designSystem.bdsTokens.theme.light

import androidx.compose.ui.graphics.Color

object BdsTokensColorThemeLight {

  /**
   * Holds the same value as bdsColorForegroundOnAccent, and both are separate vals.
   */
  val bdsColorForegroundPrimary = Color(0xFF252525)
  val bdsColorForegroundOnAccent = Color(0xFF252525)
  val bdsColorForegroundSubtle = Color(0xFF585858)
  val bdsColorForegroundSubtleOnElevated = Color(0xFF585858)
  val bdsColorForegroundSuccess = Color(0xFF254A2F)
  val bdsColorForegroundWarning = Color(0xFF8C0006)
  val bdsColorForegroundInfo = Color(0xFF004573)
  val bdsColorForegroundOnEmphasis = Color(0xFFFFFFFF)
  val bdsColorForegroundDisabled = Color(0xFF757575)
  val bdsColorForegroundFocus = Color(0xFF3156C9)

  val bdsColorBackgroundPrimary = Color(0xFFFFFFFF)
  /**
   * The accent background is 0xFFF0D722 in both themes, so the dark foreground on accent also
   * matches the value here.
   */
  val bdsColorBackgroundAccent = Color(0xFFF0D722)
  val bdsColorBackgroundElevated = Color(0xFFFFFFFF)
  val bdsColorBackgroundMuted = Color(0xFFE1E1E1)
  val bdsColorBackgroundSuccess = Color(0xFFCFE7D1)
  val bdsColorBackgroundWarning = Color(0xFFFFDAD1)
  val bdsColorBackgroundInfo = Color(0xFFD8E3EF)
  val bdsColorBackgroundEmphasis = Color(0xFF252525)
  val bdsColorBackgroundOnWarning = Color(0xFFFFF1ED)
  val bdsColorBackgroundSubtle = Color(0xFFF3F3F3)
  val bdsColorBackgroundDisabled = Color(0xFFE1E1E1)

  val bdsColorBorderPrimary = Color(0xFF757575)
  val bdsColorBorderOnElevated = Color(0xFFE1E1E1)
  /**
   * The success, warning and info borders repeat the matching foreground values here, as they do
   * in the dark theme.
   */
  val bdsColorBorderSuccess = Color(0xFF254A2F)
  val bdsColorBorderWarning = Color(0xFF8C0006)
  val bdsColorBorderInfo = Color(0xFF004573)
  val bdsColorBorderEmphasis = Color(0xFF252525)
  val bdsColorBorderOnAccent = Color(0xFF252525)
  val bdsColorBorderDisabled = Color(0xFFCCCCCC)
  val bdsColorBorderFocus = Color(0xFF3156C9)
  val bdsColorBorderSubtle = Color(0xFFCCCCCC)
}
