/*
 * Drives the shop screen: owns a ShopViewDataModel tied to viewModelScope, starts a non-forced
 * ticket and cart refresh on creation, and forwards product selection, login and the grid-view
 * setting to services from the DI container. Ticket fetches run as coroutines over the service's
 * callback API, and a counter keeps the fetching flag true until every overlapping fetch ends.
 */
package de.zenririo.bvgta.qs.ui.routes.shop

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.injected.DIContainer

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ShopViewModel(

    private val diContainer: DIContainer,

    private val environmentProvider: EnvironmentProvider,

    ) : ViewModel() {

    /**
     * Uses viewModelScope, so its shared flows are cancelled when this view model is cleared.
     */
    private val viewDataModel = ShopViewDataModel(
        viewModelScope,
        diContainer
    )

    init {
        refresh(false)
    }

    fun getViewDataModel() = viewDataModel

    fun refresh(force: Boolean) {
        fetchTickets(force)
        fetchCart()
    }

    private var pendingTicketFetches = 0

    private fun fetchTickets(force: Boolean) {
        viewModelScope.launch {
            pendingTicketFetches++
            viewDataModel.isFetchingTicketData.value = true
            fetchTicketProductCategoriesWithTicketProducts(force)
            // With two overlapping refreshes the count goes 1, 2, then back to 1 when the first
            // ends, so the flag stays true until the second brings it to 0.
            pendingTicketFetches--
            viewDataModel.isFetchingTicketData.value = pendingTicketFetches > 0
        }
    }

    // Suspends until the service reports the result through its callback
    private suspend fun fetchTicketProductCategoriesWithTicketProducts(
        force: Boolean
    ) = suspendCancellableCoroutine { continuation ->
        diContainer.services.ticketingService.fetchTicketProductCategoriesWithTicketProducts(
            force = force
        ) { data ->
            continuation.resume(data)
        }
    }

    private fun fetchCart() {
        diContainer.services.ticketingService.refreshCartData()
    }

    fun selectTicket(productId: String) {
        diContainer
            .services
            .ticketingService
            .selectTicketProductInStore(productId)
    }

    fun performLogin(callback: (Boolean) -> Unit) {
        diContainer
            .services
            .authService
            .login { success ->
                callback(success)
            }
    }

    fun launchBrowser(context: Context, url: String) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // resolveActivity is null when no app can open the URL; the intent is then skipped, since
        // startActivity would throw.
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(browserIntent)
        }
    }

    fun toggleGridView(value: Boolean) {
        diContainer
            .services
            .settingsService
            .updateSetting(
                "products-grid-view" to value
            )
    }
}
