/*
 * Builds the app's Compose theme from design-token constants: one typography set, a light and a
 * dark color scheme, and a top bar height, each published through a static composition local.
 * TAUIComponentsTheme picks the color scheme from the dark-mode flag and provides it together with
 * the typography. It then wraps the content in MaterialTheme, fed from the Material parts of those
 * objects, and installs a ripple theme. Outside edit mode, a side effect sets the status and
 * navigation bar icon contrast on the host Activity's window. Extension properties on
 * MaterialTheme read the locals back, so code outside TAUIComponentsTheme gets the locals'
 * defaults.
 */
package de.zenririo.ta.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import com.talletix.designSystem.bdsTokens.theme.dark.BdsTokensColorThemeDark
import com.talletix.designSystem.bdsTokens.theme.light.BdsTokensColorThemeLight

/**
 * Every argument is positional, so the order of these TextStyles decides which BdsTypography
 * parameter each one fills; inserting or swapping a style silently shifts all later ones. Line
 * height is always font size times a leading multiplier. For example, a size token of 16 with a
 * leading of 1.5 gives 24.sp. Styles run from the 100 size token up to 900; from 600 upward only
 * bold weight with tight or compact leading is used.
 */
val BdsTypographyHighDensity: BdsTypography =
    with(BdsTokensGlobal) {
        // The first argument is a default Material Typography. The theme later reads
        // BdsTypographyHighDensity.material and hands it to MaterialTheme, so stock Material text
        // keeps Material defaults rather than these token styles.
        BdsTypography(
            Typography(),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = 10.sp,
                lineHeight = (10 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize100.sp,
                lineHeight = (bdsFontSize100 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(590)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(590)
            ),
            TextStyle(
                fontSize = bdsFontSize200.sp,
                lineHeight = (bdsFontSize200 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(590)
            ),
            TextStyle(
                fontSize = bdsFontSize300.sp,
                lineHeight = (bdsFontSize300 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize300.sp,
                lineHeight = (bdsFontSize300 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize300.sp,
                lineHeight = (bdsFontSize300 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize300.sp,
                lineHeight = (bdsFontSize300 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize300.sp,
                lineHeight = (bdsFontSize300 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(590)
            ),
            TextStyle(
                fontSize = bdsFontSize400.sp,
                lineHeight = (bdsFontSize400 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize400.sp,
                lineHeight = (bdsFontSize400 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize400.sp,
                lineHeight = (bdsFontSize400 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize400.sp,
                lineHeight = (bdsFontSize400 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize500.sp,
                lineHeight = (bdsFontSize500 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize500.sp,
                lineHeight = (bdsFontSize500 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightRegular)
            ),
            TextStyle(
                fontSize = bdsFontSize500.sp,
                lineHeight = (bdsFontSize500 * bdsFontLeadingNormal).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize500.sp,
                lineHeight = (bdsFontSize500 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize600.sp,
                lineHeight = (bdsFontSize600 * bdsFontLeadingTight).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize600.sp,
                lineHeight = (bdsFontSize600 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize700.sp,
                lineHeight = (bdsFontSize700 * bdsFontLeadingTight).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize700.sp,
                lineHeight = (bdsFontSize700 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize800.sp,
                lineHeight = (bdsFontSize800 * bdsFontLeadingTight).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize800.sp,
                lineHeight = (bdsFontSize800 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize900.sp,
                lineHeight = (bdsFontSize900 * bdsFontLeadingTight).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            ),
            TextStyle(
                fontSize = bdsFontSize900.sp,
                lineHeight = (bdsFontSize900 * bdsFontLeadingCompact).sp,
                fontWeight = FontWeight(bdsFontWeightBold)
            )
        )
    }

/**
 * Holds only a 56.dp value. It is the default of LocalTopBar and is the only value topBar can
 * return, because the theme never provides that local.
 */
private val TopBarScheme =
    TopBarDefaults(
        56.dp,
    )

/**
 * Takes Material's default light scheme and copies each light token by name. The final Color is
 * passed positionally after named arguments, which Kotlin allows only when it sits at its own
 * parameter's position. Reordering BdsColorScheme's parameters would therefore break or misassign
 * it.
 */
private val LightColorScheme =
    BdsColorScheme(
        material = lightColorScheme(),
        bdsColorBackgroundAccent = BdsTokensColorThemeLight.bdsColorBackgroundAccent,
        bdsColorBackgroundDisabled = BdsTokensColorThemeLight.bdsColorBackgroundDisabled,
        bdsColorBackgroundElevated = BdsTokensColorThemeLight.bdsColorBackgroundElevated,
        bdsColorBackgroundEmphasis = BdsTokensColorThemeLight.bdsColorBackgroundEmphasis,
        bdsColorBackgroundInfo = BdsTokensColorThemeLight.bdsColorBackgroundInfo,
        bdsColorBackgroundMuted = BdsTokensColorThemeLight.bdsColorBackgroundMuted,
        bdsColorBackgroundOnWarning = BdsTokensColorThemeLight.bdsColorBackgroundOnWarning,
        bdsColorBackgroundPrimary = BdsTokensColorThemeLight.bdsColorBackgroundPrimary,
        bdsColorBackgroundSubtle = BdsTokensColorThemeLight.bdsColorBackgroundSubtle,
        bdsColorBackgroundSuccess = BdsTokensColorThemeLight.bdsColorBackgroundSuccess,
        bdsColorBackgroundWarning = BdsTokensColorThemeLight.bdsColorBackgroundWarning,
        bdsColorBorderDisabled = BdsTokensColorThemeLight.bdsColorBorderDisabled,
        bdsColorBorderEmphasis = BdsTokensColorThemeLight.bdsColorBorderEmphasis,
        bdsColorBorderFocus = BdsTokensColorThemeLight.bdsColorBorderFocus,
        bdsColorBorderInfo = BdsTokensColorThemeLight.bdsColorBorderInfo,
        bdsColorBorderOnAccent = BdsTokensColorThemeLight.bdsColorBorderOnAccent,
        bdsColorBorderOnElevated = BdsTokensColorThemeLight.bdsColorBorderOnElevated,
        bdsColorBorderPrimary = BdsTokensColorThemeLight.bdsColorBorderPrimary,
        bdsColorBorderSubtle = BdsTokensColorThemeLight.bdsColorBorderSubtle,
        bdsColorBorderSuccess = BdsTokensColorThemeLight.bdsColorBorderSuccess,
        bdsColorBorderWarning = BdsTokensColorThemeLight.bdsColorBorderWarning,
        bdsColorForegroundDisabled = BdsTokensColorThemeLight.bdsColorForegroundDisabled,
        bdsColorForegroundFocus = BdsTokensColorThemeLight.bdsColorForegroundFocus,
        bdsColorForegroundInfo = BdsTokensColorThemeLight.bdsColorForegroundInfo,
        bdsColorForegroundOnAccent = BdsTokensColorThemeLight.bdsColorForegroundOnAccent,
        bdsColorForegroundOnEmphasis = BdsTokensColorThemeLight.bdsColorForegroundOnEmphasis,
        bdsColorForegroundPrimary = BdsTokensColorThemeLight.bdsColorForegroundPrimary,
        bdsColorForegroundSubtle = BdsTokensColorThemeLight.bdsColorForegroundSubtle,
        bdsColorForegroundSubtleOnElevated = BdsTokensColorThemeLight.bdsColorForegroundSubtleOnElevated,
        bdsColorForegroundSuccess = BdsTokensColorThemeLight.bdsColorForegroundSuccess,
        bdsColorForegroundWarning = BdsTokensColorThemeLight.bdsColorForegroundWarning,
        Color(0xFF398351),
    )

/**
 * Mirrors LightColorScheme field for field but reads from the dark token object. A new token must
 * be added to both lists. The trailing literal color is identical in both schemes, so it does not
 * change with dark mode.
 */
private val DarkColorScheme =
    BdsColorScheme(
        material = darkColorScheme(),
        bdsColorBackgroundAccent = BdsTokensColorThemeDark.bdsColorBackgroundAccent,
        bdsColorBackgroundDisabled = BdsTokensColorThemeDark.bdsColorBackgroundDisabled,
        bdsColorBackgroundElevated = BdsTokensColorThemeDark.bdsColorBackgroundElevated,
        bdsColorBackgroundEmphasis = BdsTokensColorThemeDark.bdsColorBackgroundEmphasis,
        bdsColorBackgroundInfo = BdsTokensColorThemeDark.bdsColorBackgroundInfo,
        bdsColorBackgroundMuted = BdsTokensColorThemeDark.bdsColorBackgroundMuted,
        bdsColorBackgroundOnWarning = BdsTokensColorThemeDark.bdsColorBackgroundOnWarning,
        bdsColorBackgroundPrimary = BdsTokensColorThemeDark.bdsColorBackgroundPrimary,
        bdsColorBackgroundSubtle = BdsTokensColorThemeDark.bdsColorBackgroundSubtle,
        bdsColorBackgroundSuccess = BdsTokensColorThemeDark.bdsColorBackgroundSuccess,
        bdsColorBackgroundWarning = BdsTokensColorThemeDark.bdsColorBackgroundWarning,
        bdsColorBorderDisabled = BdsTokensColorThemeDark.bdsColorBorderDisabled,
        bdsColorBorderEmphasis = BdsTokensColorThemeDark.bdsColorBorderEmphasis,
        bdsColorBorderFocus = BdsTokensColorThemeDark.bdsColorBorderFocus,
        bdsColorBorderInfo = BdsTokensColorThemeDark.bdsColorBorderInfo,
        bdsColorBorderOnAccent = BdsTokensColorThemeDark.bdsColorBorderOnAccent,
        bdsColorBorderOnElevated = BdsTokensColorThemeDark.bdsColorBorderOnElevated,
        bdsColorBorderPrimary = BdsTokensColorThemeDark.bdsColorBorderPrimary,
        bdsColorBorderSubtle = BdsTokensColorThemeDark.bdsColorBorderSubtle,
        bdsColorBorderSuccess = BdsTokensColorThemeDark.bdsColorBorderSuccess,
        bdsColorBorderWarning = BdsTokensColorThemeDark.bdsColorBorderWarning,
        bdsColorForegroundDisabled = BdsTokensColorThemeDark.bdsColorForegroundDisabled,
        bdsColorForegroundFocus = BdsTokensColorThemeDark.bdsColorForegroundFocus,
        bdsColorForegroundInfo = BdsTokensColorThemeDark.bdsColorForegroundInfo,
        bdsColorForegroundOnAccent = BdsTokensColorThemeDark.bdsColorForegroundOnAccent,
        bdsColorForegroundOnEmphasis = BdsTokensColorThemeDark.bdsColorForegroundOnEmphasis,
        bdsColorForegroundPrimary = BdsTokensColorThemeDark.bdsColorForegroundPrimary,
        bdsColorForegroundSubtle = BdsTokensColorThemeDark.bdsColorForegroundSubtle,
        bdsColorForegroundSubtleOnElevated = BdsTokensColorThemeDark.bdsColorForegroundSubtleOnElevated,
        bdsColorForegroundSuccess = BdsTokensColorThemeDark.bdsColorForegroundSuccess,
        bdsColorForegroundWarning = BdsTokensColorThemeDark.bdsColorForegroundWarning,
        Color(0xFF398351),
    )

/**
 * A static local does not track individual readers. Providing a different scheme, for example on a
 * dark-mode switch, recomposes the whole provided subtree. Reads outside any provider fall back to
 * the light scheme.
 */
private val LocalColors = staticCompositionLocalOf { LightColorScheme }

/**
 * The default and the value TAUIComponentsTheme provides are the same object, so typo returns the
 * same styles inside or outside the theme.
 */
private val LocalTypography = staticCompositionLocalOf { BdsTypographyHighDensity }
/**
 * TAUIComponentsTheme has no provider for this local, so MaterialTheme.topBar always resolves to
 * TopBarScheme.
 */
private val LocalTopBar = staticCompositionLocalOf { TopBarScheme }
/**
 * The handle is fully opaque. The selection background uses the same RGB with alpha 0x44, which is
 * 68/255, about 27% opacity, so selected text stays readable.
 */
val customTextSelectionColors =
    TextSelectionColors(
        handleColor = Color(0xFFF0D722),
        backgroundColor = Color(0x44F0D722),
    )
/**
 * Suppressing DEPRECATION_ERROR lets the LocalRippleTheme reference below compile even though the
 * ripple library marks it deprecated at error level.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun TAUIComponentsTheme(darkMode: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // darkMode defaults to the system setting read during composition. A change in the system
    // theme therefore recomposes here and swaps the scheme, and the bar icons too via the side
    // effect.
    val colors = if (darkMode) DarkColorScheme else LightColorScheme
    // This provider is the outermost layer, so the window side effect, MaterialTheme and the
    // caller's content all see the same scheme and typography.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides BdsTypographyHighDensity
    ) {
        // Auto-adjust status and navigation bar icons
        val view = LocalView.current
        // In layout previews the view is in edit mode and its context need not be an Activity.
        // Skipping the side effect there avoids the cast below.
        if (!view.isInEditMode) {
            // SideEffect runs after every successful composition of this scope, so the bar
            // appearance is reapplied on each recomposition and follows darkMode. It never runs
            // for a composition that is discarded.
            SideEffect {
                // Requires the view's context to be the Activity itself; any other context type
                // makes this cast throw ClassCastException at runtime.
                val window = (view.context as Activity).window
                // true = dark icons for light background, false = light icons for dark background
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                    !darkMode
                // Same inversion as for the status bar: in light mode darkMode is false, the flag
                // becomes true, and the navigation bar draws dark icons on its light background.
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
                    !darkMode
            }
        }

        // Only the Material parts of the Bds objects reach MaterialTheme, so stock Material3
        // components use the default light or dark Material palette. Bds token colors are
        // reachable only through MaterialTheme.colors.
        MaterialTheme(
            colorScheme = colors.material,
            typography = BdsTypographyHighDensity.material,
        ) {
            // This provider sits inside MaterialTheme, so the caller's content sees this ripple
            // theme. It is built with the same darkMode flag that chose the color scheme.
            CompositionLocalProvider(
                LocalRippleTheme provides BdsIconButtonRippleTheme(darkMode),
                content = content,
            )
        }
    }
}
// Allow access through MaterialTheme like api for "MyCustomTheme"
val MaterialTheme.colors: BdsColorScheme
    /**
     * ReadOnlyComposable fits because the getter only reads a composition local. It returns the
     * scheme from the nearest TAUIComponentsTheme, or LightColorScheme when there is none.
     */
    @Composable @ReadOnlyComposable get() = LocalColors.current

val MaterialTheme.typo: BdsTypography
    /**
     * Returns the provided typography. Since the provided value and the default are the same, the
     * result does not depend on being inside TAUIComponentsTheme.
     */
    @Composable @ReadOnlyComposable get() = LocalTypography.current

val MaterialTheme.topBar: TopBarDefaults
    /**
     * Always yields TopBarScheme's defaults, because nothing in the theme provides LocalTopBar.
     */
    @Composable @ReadOnlyComposable get() = LocalTopBar.current
