/*
 * Loads customer data through the customer service when created, updates the VBB and Azubi card
 * numbers, and opens configured web pages. Each fetch sets the loading flag and clears it only
 * when the service calls back. Each card update starts a new fetch after its callback, so the
 * shown data follows the saved number.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import kotlinx.coroutines.launch

class ProfileCustomerCardsViewModel(
    injected: DIContainer,
    val environmentProvider: EnvironmentProvider,
) : ViewModel() {
    val di: DIContainer = injected
    val viewDataModel = ProfileCustomerCardsViewDataModel(viewModelScope, di)

    /**
     * Starts the first fetch as soon as the ViewModel exists.
     */
    init {
        viewModelScope.launch {
            fetchCustomerData()
        }
    }

    fun fetchCustomerData() {
        viewModelScope.launch {
            viewDataModel.loading.value = true
            di.services.customerService.fetchCustomerData {
                viewDataModel.loading.value = false
            }
        }
    }

    fun launchBrowser(
        context: Context,
        envKey: String,
    ) {
        // envKey names an environment-provider entry whose value is parsed as the URL. NEW_TASK
        // lets a non-Activity context start the browser. If no app resolves the intent, nothing
        // happens.
        val uri = Uri.parse(environmentProvider.get(envKey))
        Intent(Intent.ACTION_VIEW, uri).also {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (it.resolveActivity(context.packageManager) != null) {
                context.startActivity(it)
            }
        }
    }

    fun updateVbbCardNumber(
        vbbInputString: String,
        callback: () -> Unit,
    ) {
        val customerData = this.di.appState.customer.customerData.value

        // Without loaded customer data the update is skipped and callback is never called.
        if (customerData != null) {
            this.di.services.customerService.updateCustomerCardVbb(vbbInputString) {
                callback()
                fetchCustomerData()
            }
        }
    }

    fun updateAzubiCardNumber(
        azubiInputString: String,
        callback: () -> Unit,
    ) {
        val customerData = this.di.appState.customer.customerData.value

        if (customerData != null) {
            this.di.services.customerService.updateCustomerCardAzubi(azubiInputString) {
                callback()
                fetchCustomerData()
            }
        }
    }
}
