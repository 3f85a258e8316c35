/*
 * Holds snack bar data together with a route string.
 */
package de.zenririo.bvgta.qs.domain.store.states

import androidx.compose.runtime.Stable
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

@Stable
data class ConditionalSnackBarData(
    val onRoute: String,
    val data: SnackBarData
)
