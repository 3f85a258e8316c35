/*
 * Backs the profile screen by building its data model on viewModelScope, so those flows stop with
 * the ViewModel. It also requests a cart refresh when created and forwards login, logout and
 * privacy-link actions to injected services.
 */
package de.zenririo.bvgta.qs.ui.routes.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.persistence.preferences.Language

class ProfileViewModel(
    private val di: DIContainer,
    val environmentProvider: EnvironmentProvider,
) : ViewModel() {
    val viewDataModel = ProfileViewDataModel(viewModelScope, di)

    /**
     * Runs once per ViewModel instance, so the cart is refreshed on creation and not each time the
     * screen reappears while this instance lives.
     */
    init {
        fetchCart()
    }

    private fun fetchCart() {
        di.services.ticketingService.refreshCartData()
    }

    fun performLogin(callback: (success: Boolean) -> Unit) =
        di.services.authService.login {
            callback(it)
        }

    fun performLogout(callback: (success: Boolean) -> Unit) =
        di.services.authService.logout {
            callback(it)
        }

    fun openUrl(context: Context, language: Language) {
        // Only GERMAN selects the German key; any other language falls back to the English key,
        // which is passed on as a key and not as a URL.
        val envKey = when (language) {
            Language.GERMAN -> "ENV_URL_PRIVACY_DE"
            else -> "ENV_URL_PRIVACY_EN"
        }
        di.services.webViewService.openUrlExternally(context, envKey)
    }
}
