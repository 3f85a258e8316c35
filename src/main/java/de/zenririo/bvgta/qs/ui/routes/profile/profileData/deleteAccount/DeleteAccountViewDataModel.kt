/*
 * Turns the app-wide maintenance-mode flow into a StateFlow tied to the given scope.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount

import de.zenririo.bvgta.qs.domain.injected.DIContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DeleteAccountViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer,
) {
    /**
     * WhileSubscribed(5000) keeps the upstream active for five seconds after the last collector
     * leaves, so short gaps do not restart it.
     */
    val maintenanceMode: StateFlow<Boolean> = di.appState.settingsState.maintenanceMode.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )
}
