package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.lifecycle.ViewModel
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import kotlinx.coroutines.flow.StateFlow

/**
 * Hands the sheet the stored addresses and the active profile straight from the app state.
 */
class AddressSelectionModalBottomSheetViewModel(
    private val di: DIContainer
) : ViewModel() {
    val customerAddresses: StateFlow<List<CustomerAddress>> = di.appState.customer.customerAddresses

    val userProfile: StateFlow<UserProfile?> = di.appState.user.userProfile
}
