/*
 * Exposes the user profile and the maintenance flag from shared app state as state flows bound to
 * the given coroutine scope.
 */
package de.zenririo.bvgta.qs.ui.routes.profile

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ProfileViewDataModel(
    private val coroutineScope: CoroutineScope,
    private val di: DIContainer
) {
    /**
     * Holds null until upstream first emits; WhileSubscribed(5000) keeps the upstream subscription
     * for five seconds after the last collector leaves, so a quick return reuses it.
     */
    val userProfile: Flow<UserProfile?> = di.appState.user.userProfile
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), null)
    val maintenanceMode: StateFlow<Boolean> = di.appState.settingsState
        .maintenanceMode.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), false)

}
