/*
 * Gives the customer-cards screen StateFlows for the profile, the customer data and the
 * maintenance flag from shared app state, plus a Compose state for the loading indicator. The
 * flows stay active for five seconds after the last subscriber leaves, and start as null or false
 * until upstream emits.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ProfileCustomerCardsViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer,
) {
    val profile: StateFlow<UserProfile?> =
        di.appState.user.userProfile.stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )

    val customerData: StateFlow<CustomerData?> =
        di.appState.customer.customerData.stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            null,
        )

    /**
     * Set by ProfileCustomerCardsViewModel around each fetch; because it is Compose state, changes
     * recompose its readers directly.
     */
    val loading: MutableState<Boolean> = mutableStateOf(false)

    val maintenanceMode: StateFlow<Boolean> = di.appState.settingsState.maintenanceMode.stateIn(scope, SharingStarted.WhileSubscribed(5000), false)
}
