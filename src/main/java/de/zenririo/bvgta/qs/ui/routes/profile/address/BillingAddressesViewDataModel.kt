/*
 * Holds the billing address screen's state as flows. Addresses, profile and maintenance mode
 * mirror the shared app state as StateFlows tied to the given scope. Loading, view mode and
 * selected address are local flows that the view model writes. View mode and address ID start from
 * the SavedStateHandle keys viewMode and addressId.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BillingAddressesViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer,
    private val savedStateHandle: SavedStateHandle
) {
    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves, and collectors see an
     * empty list until the first value arrives.
     */
    val addresses: StateFlow<List<CustomerAddress>> = di.appState.customer.customerAddresses
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), emptyList())

    val profile: StateFlow<UserProfile?> = di.appState.user.userProfile
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)

    val loading = MutableStateFlow(false)

    // Unknown or missing view modes fall back to the list
    val currentViewState = MutableStateFlow(
        when (savedStateHandle.get<String>("viewMode")) {
            "ADD" -> BillingAddressViewState.ADD
            "EDIT" -> BillingAddressViewState.EDIT
            else -> BillingAddressViewState.LIST
        }
    )

    var selectedAddressId: MutableStateFlow<String?> = MutableStateFlow(savedStateHandle.get<String>("addressId"))
    /**
     * Only the exact string LIST gives false; ADD, EDIT, any other value or a missing key all give
     * true.
     */
    var isInitialEditOrAdd = MutableStateFlow(savedStateHandle.get<String>("viewMode") != "LIST")

    val maintenanceMode: StateFlow<Boolean> = di.appState.settingsState.maintenanceMode
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), false)
}
