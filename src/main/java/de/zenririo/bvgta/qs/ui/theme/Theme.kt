/*
 * Builds the app's Material 3 theme and wraps the given content in it, along with the shared
 * Typography. When dynamicColor is set on Android 12 or newer, the colors come from the system's
 * dynamic schemes. Otherwise they come from fixed dark or light schemes that use three bds color
 * tokens. It also sets the status-bar and navigation-bar icon appearance to match darkTheme.
 */
package de.zenririo.bvgta.qs.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import de.zenririo.ta.ui.theme.colors

@Composable
fun BvgtaTheme(
    darkTheme: Boolean = false,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The dynamic branch is taken only when dynamicColor is true and the API level is 31 or
    // higher; otherwise the fixed schemes are used. In the fixed schemes, roles beyond primary,
    // secondary and tertiary keep the Material defaults.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> darkColorScheme(
            primary = MaterialTheme.colors.bdsColorBackgroundAccent,
            secondary = MaterialTheme.colors.bdsColorBorderPrimary,
            tertiary = MaterialTheme.colors.bdsColorForegroundPrimary,
        )

        else -> lightColorScheme(
            primary = MaterialTheme.colors.bdsColorBackgroundAccent,
            secondary = MaterialTheme.colors.bdsColorBorderPrimary,
            tertiary = MaterialTheme.colors.bdsColorForegroundPrimary,
        )
    }
    val view = LocalView.current
    // This is skipped in layout previews, where view.context is not an Activity and the cast below
    // would fail.
    if (!view.isInEditMode) {
        // SideEffect runs after every committed composition, so the bars follow changes to
        // darkTheme. Light bar appearance means dark icons, which is used for the light theme.
        SideEffect {
            val window = (view.context as Activity).window
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
            WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars =
                !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
