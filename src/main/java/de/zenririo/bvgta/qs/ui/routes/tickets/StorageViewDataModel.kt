/*
 * Exposes the app-wide user, ticketing and settings streams from the DI container's app state as
 * StateFlows tied to the caller's coroutine scope, plus one Compose flag for ticket fetching. Each
 * stream is shared lazily, only while something collects it.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class StorageViewDataModel (
    private val coroutineScope: CoroutineScope, private val diContainer: DIContainer
) {
    /**
     * Typed as Flow, although stateIn returns a StateFlow; it stays null until upstream emits.
     */
    val userProfile: Flow<UserProfile?> = diContainer.appState.user.userProfile.stateIn(
        coroutineScope,SharingStarted.WhileSubscribed(5000),null
    )
    /**
     * WhileSubscribed(5000) keeps upstream collection running five seconds after the last
     * collector leaves, so a resubscription within that window reuses the running collection and
     * its last value.
     */
    val ticketAuthList: StateFlow<List<TicketAuthorizationInfo>?> = diContainer.appState.ticketingState.ticketAuthList.stateIn(
        coroutineScope,SharingStarted.WhileSubscribed(5000),null
    )

    val multiTripTickets: StateFlow<List<MultiTripTicketDetails>?> = diContainer.appState.ticketingState.multiTripTicketDetails.stateIn(
        coroutineScope,SharingStarted.WhileSubscribed(5000),null
    )

    val settings = diContainer.appState.settingsState.settingsList.stateIn(
        coroutineScope,SharingStarted.WhileSubscribed(5000),null
    )

    /**
     * Starts at false, so maintenance mode reads as off until upstream emits.
     */
    val maintenanceMode: StateFlow<Boolean> = diContainer.appState.settingsState.maintenanceMode.stateIn(
        coroutineScope,SharingStarted.WhileSubscribed(5000),false
    )
    /**
     * This is Compose MutableState rather than a flow, so composables that read it recompose when
     * it changes; nothing in this class sets it.
     */
    var isFetchingTicketData: MutableState<Boolean> = mutableStateOf(false)
}
