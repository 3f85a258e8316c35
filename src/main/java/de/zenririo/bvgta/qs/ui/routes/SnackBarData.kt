/*
 * Holds what one snack bar shows and how, with a callback that receives whether the user confirmed
 * it.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SnackBarData(
    val message: String,
    val actionLabel: String? = null,
    val delay: Long = 0L,
    val duration: SnackbarDuration? = null,
    val withDismissAction: Boolean? = null,
    val offset: Dp = 0.dp,
    val callback: ((Boolean) -> Unit)? = null,
)
