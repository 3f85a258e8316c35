/*
 * Holds a Uri with a millisecond timestamp taken at construction.
 */
package de.zenririo.bvgta.qs.domain.store.states

import android.net.Uri
import androidx.compose.runtime.Stable

@Stable
data class CustomTabResult(
    val uri: Uri,
    val timestamp: Long? = System.currentTimeMillis(),
)
