/*
 * Exposes the shop screen's data as StateFlows built from the DI container's app state, each
 * shared in the given scope only while collected and for 5 seconds after the last collector
 * leaves. Collectors see the initial values (empty list, null, false, empty map) until the
 * upstream emits.
 */
package de.zenririo.bvgta.qs.ui.routes.shop

import androidx.compose.runtime.mutableStateOf

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ShopViewDataModel(

    private val coroutineScope: CoroutineScope,
    private val diContainer: DIContainer,

    ) {
    var categoriesWithProducts: Flow<List<TicketProductCategoryWithTicketProducts>> = diContainer
        .appState
        .ticketingState
        .ticketProductCategoriesWithProducts
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    val userProfile: Flow<UserProfile?> = diContainer
        .appState
        .user
        .userProfile
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /**
     * Compose state written by ShopViewModel; it is true while at least one ticket fetch is still
     * outstanding.
     */
    var isFetchingTicketData = mutableStateOf(false)

    val maintenanceMode = diContainer
        .appState
        .settingsState
        .maintenanceMode
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            false,
        )

    val settingsMap: Flow<Map<String, Any>> = diContainer
        .appState
        .settingsState
        .settingsList
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            emptyMap()
        )
}
