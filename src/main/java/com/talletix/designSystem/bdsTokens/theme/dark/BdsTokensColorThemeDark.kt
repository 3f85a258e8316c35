/*
 * Defines the dark-theme color tokens as Compose Color constants in three groups: foreground,
 * background and border. The light-theme object uses the same property names, so either object can
 * be read with the same names.
 */
package com.talletix.designSystem.bdsTokens.theme.dark

import androidx.compose.ui.graphics.Color

object BdsTokensColorThemeDark {

  /**
   * Color(Long) reads the literal as ARGB, so the leading FF makes each token fully opaque.
   */
  val bdsColorForegroundPrimary = Color(0xFFFFFFFF)
  val bdsColorForegroundOnAccent = Color(0xFF252525)
  val bdsColorForegroundSubtle = Color(0xFFB0B0B0)
  val bdsColorForegroundSubtleOnElevated = Color(0xFFCCCCCC)
  val bdsColorForegroundSuccess = Color(0xFFAED6B4)
  val bdsColorForegroundWarning = Color(0xFFFFBDAF)
  val bdsColorForegroundInfo = Color(0xFFBACFE3)
  val bdsColorForegroundOnEmphasis = Color(0xFF252525)
  val bdsColorForegroundDisabled = Color(0xFF9A9A9A)
  /**
   * Uses the same 0xFF3156C9 as the border focus token and as both focus tokens in the light
   * theme.
   */
  val bdsColorForegroundFocus = Color(0xFF3156C9)

  val bdsColorBackgroundPrimary = Color(0xFF000000)
  val bdsColorBackgroundAccent = Color(0xFFF0D722)
  val bdsColorBackgroundElevated = Color(0xFF2C2C2C)
  val bdsColorBackgroundMuted = Color(0xFF424242)
  val bdsColorBackgroundSuccess = Color(0xFF213E28)
  val bdsColorBackgroundWarning = Color(0xFF770105)
  val bdsColorBackgroundInfo = Color(0xFF003A62)
  val bdsColorBackgroundEmphasis = Color(0xFFFFFFFF)
  val bdsColorBackgroundOnWarning = Color(0xFF5F0605)
  /**
   * Muted, subtle and disabled backgrounds are separate vals that hold the same 0xFF424242, so
   * editing one leaves the others unchanged.
   */
  val bdsColorBackgroundSubtle = Color(0xFF424242)
  val bdsColorBackgroundDisabled = Color(0xFF424242)

  val bdsColorBorderPrimary = Color(0xFF8C8C8C)
  val bdsColorBorderOnElevated = Color(0xFF383838)
  val bdsColorBorderSuccess = Color(0xFFAED6B4)
  val bdsColorBorderWarning = Color(0xFFFFBDAF)
  val bdsColorBorderInfo = Color(0xFFBACFE3)
  val bdsColorBorderEmphasis = Color(0xFFFFFFFF)
  val bdsColorBorderOnAccent = Color(0xFF424242)
  val bdsColorBorderDisabled = Color(0xFF585858)
  val bdsColorBorderFocus = Color(0xFF3156C9)
  val bdsColorBorderSubtle = Color(0xFF424242)
}
