/*
 * Keeps two composable lambdas as shared singletons: an empty row content and a snack bar that
 * draws the given data with theme colors. The container and text colors are fixed, while the
 * action color follows the system dark-theme setting.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import de.zenririo.ta.ui.theme.colors

object `ComposableSingletons$AppScaffoldKt` {
    // Empty row content
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {}

    // Snackbar in theme colors; the action color depends on dark mode
    internal var `lambda-2`: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        Snackbar(
            snackbarData = data,
            containerColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
            contentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
            actionColor = if (isSystemInDarkTheme()) {
                // In dark theme the action takes the same color as the message text.
                MaterialTheme.colors.bdsColorForegroundOnEmphasis
            } else {
                // In light theme the action uses the accent color, setting it apart from the text.
                MaterialTheme.colors.bdsColorBackgroundAccent
            },
        )
    }
}
