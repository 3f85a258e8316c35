/*
 * Reads the "path" and "id" navigation arguments from saved state once, at construction, for the
 * deep link debug screen; each is null when absent.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import de.zenririo.bvgta.qs.domain.injected.DIContainer

class DeeplinkResultViewModel (
    private val di: DIContainer,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    var path: String? = savedStateHandle.get<String>("path")
    var id: Long? = savedStateHandle.get<Long>("id")
}
