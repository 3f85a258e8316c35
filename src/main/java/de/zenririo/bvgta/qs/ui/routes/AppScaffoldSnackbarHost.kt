/*
 * Compose snackbar host that renders the shared SnackbarHostState's messages in theme colours and
 * lifts them by the offset of the current SnackBarData.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.zenririo.ta.ui.theme.colors

/**
 * snackBarData is a MutableState read during composition, so changing it recomposes the host with
 * new padding.
 */
class AppScaffoldSnackbarHost(
    private val snackbarHostState: SnackbarHostState,
    private val snackBarData: MutableState<SnackBarData?>,
) {
    @Composable
    operator fun invoke() {
        // When snackBarData holds null the bottom padding is 0.dp; an offset of 56.dp lifts the
        // snackbar 56.dp above the bottom.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(bottom = snackBarData.value?.offset ?: 0.dp),
            snackbar = {
                // Snackbar in theme colors; in dark mode the action takes the message text color.
                Snackbar(
                    snackbarData = it,
                    containerColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                    contentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                    actionColor = if (isSystemInDarkTheme()) {
                        MaterialTheme.colors.bdsColorForegroundOnEmphasis
                    } else {
                        // In light mode the action uses the accent background colour instead.
                        MaterialTheme.colors.bdsColorBackgroundAccent
                    },
                )
            },
        )
    }
}
