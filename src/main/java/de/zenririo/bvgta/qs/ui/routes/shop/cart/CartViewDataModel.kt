/*
 * Exposes the cart screen's state by converting app-state flows for user profile, default payment
 * method, cart and cart items into StateFlows in the given scope, next to local flags for purchase
 * progress, the error sheet and refreshing. Each derived flow uses WhileSubscribed(5000), so its
 * upstream keeps running for five seconds after the last collector leaves and restarts on the next
 * one.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class CartViewDataModel(private val scope: CoroutineScope, private val di: DIContainer) {

    /**
     * Starts HIDDEN and is not tied to app state, so callers must set it themselves.
     */
    val purchaseInProgress = MutableStateFlow(LoadingAnimationModalState.HIDDEN)

    val userProfile = di.appState.user.userProfile.stateIn(
        scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val paymentMethod = di.appState.paymentState.defaultPaymentMethod.stateIn(
        scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val cart = di.appState.ticketingState.cart.stateIn(
        scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * Unlike the other sources, cartItems is LiveData and needs asFlow first; it starts with an
     * empty list rather than null.
     */
    val cartItemsFlow = di.appState.ticketingState.cartItems.asFlow().stateIn(
        scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = listOf()
    )

    var showPurchaseErrorBottomSheet = mutableStateOf(false)

    var refreshing = mutableStateOf(false)
}
