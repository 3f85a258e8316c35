/*
 * Shows a snackbar with the given message on the host state each time show is true, after an
 * optional delay in milliseconds, then reports through onClosed whether the action was pressed.
 */
package de.zenririo.bvgta.qs.ui.composite.snackbars

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
@Composable
fun ShowSnackBar(
    show: Boolean,
    snackbarHostState: SnackbarHostState,
    duration: SnackbarDuration? = null,
    delay: Long = 0,
    message: String,
    actionLabel: String? = null,
    withDismissAction: Boolean? = null,
    onClosed: ((actionPerformed: Boolean) -> Unit)? = null
) {
  val coroutineScope = rememberCoroutineScope()

  // Keyed on the message too, so a message set while another is shown queues behind it.
  LaunchedEffect(show, message) {
    if (show) {
      // Launched in the remembered scope rather than the effect's, so a later change of show or
      // message does not cancel a snackbar that is waiting or visible.
      coroutineScope.launch {
        delay(delay)
        // Suspends until the snackbar closes; a null duration becomes Indefinite, so it returns
        // only on the action or a dismiss.
        val result =
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                withDismissAction = withDismissAction ?: false,
                duration = duration ?: SnackbarDuration.Indefinite,
            )
        when (result) {
          SnackbarResult.ActionPerformed -> {
            onClosed?.invoke(true)
          }
          SnackbarResult.Dismissed -> onClosed?.invoke(false)
        }
      }
    }
  }
}
