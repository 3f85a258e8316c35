/*
 * Shows content in a Compose dialog that covers the screen, with a translucent backdrop behind
 * centred content. Two helpers find the hosting windows: the dialog's own window through the view
 * parent, and the activity's window by unwrapping the context. On each recomposition, the dialog
 * window takes a copy of the activity window's layout attributes.
 */
package de.zenririo.bvgta.qs.ui.composite.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.SecureFlagPolicy
import de.zenririo.ta.ui.theme.colors

@Composable
fun getDialogWindow() = (LocalView.current.parent as? DialogWindowProvider)?.window

@Composable
fun getActivityWindow() = LocalView.current.context.getActivityWindow()

/**
 * Recurses through ContextWrapper layers until an Activity is found; any other kind of context
 * ends the search with null.
 */
private fun Context.getActivityWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.getActivityWindow()
    else -> null
}

@Composable
fun FullScreenDialog(
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    content: @Composable () -> Unit
) = Dialog(
    onDismissRequest = onDismissRequest,
    properties = DialogProperties(
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        true,
        false
    )
) {
    // Both windows are looked up during composition and captured by the SideEffect below.
    val activityWindow: Window? = getActivityWindow()
    val dialogWindow: Window? = getDialogWindow()

    // Give the dialog window the activity window's attributes, keeping the dialog's own window type
    SideEffect {
        // SideEffect runs after every successful recomposition, so the copy is reapplied each
        // time; if either window is missing nothing changes.
        if (activityWindow != null && dialogWindow != null) {
            dialogWindow.attributes = WindowManager.LayoutParams().also {
                it.copyFrom(activityWindow.attributes)
                it.type = dialogWindow.attributes.type
            }
        }
    }

    // Fills the dialog with a 30% alpha backdrop, using the primary background colour in dark
    // theme and the emphasis colour otherwise.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (isSystemInDarkTheme()) MaterialTheme.colors.bdsColorBackgroundPrimary.copy(
                    alpha = 0.3f
                ) else MaterialTheme.colors.bdsColorBackgroundEmphasis.copy(
                    alpha = 0.3f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }

}
