/*
 * Builds the address screen's UI state from shared app state. It turns the customer address, user
 * profile and maintenance-mode flows into StateFlows tied to the given scope. Each upstream is
 * collected only while observed, and for five seconds after the last observer leaves. loading is a
 * plain flag that the owning view model writes.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProfileAddressViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer
) {
    /**
     * This private shared flow is what the filtered flow below maps from. It holds an empty list
     * until upstream emits.
     */
    private val _customerAddresses = di.appState.customer.customerAddresses
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = listOf()
        )

    /**
     * Keeps only HOME_ADDRESS entries, so a home address and one of another type yield a
     * one-element list. As a plain Flow, it has no current value of its own.
     */
    val customerAddresses: Flow<List<CustomerAddress>> = _customerAddresses.map{
        it.filter { it.type == AddressType.HOME_ADDRESS }
    }

    val profile: StateFlow<UserProfile?> = di.appState.user.userProfile
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null
        )

    /**
     * The view model sets this to true for the span of each refresh.
     */
    val loading = MutableStateFlow(false)

    val maintenanceMode = di.appState.settingsState.maintenanceMode.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )
}
