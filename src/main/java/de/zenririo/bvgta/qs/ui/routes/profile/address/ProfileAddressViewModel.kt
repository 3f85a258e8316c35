/*
 * Drives the address screen. It creates the view data model in viewModelScope and loads addresses
 * as soon as it is built. It also wraps the callback-based customer service so that each create or
 * update is followed by a refresh, which sets loading around the fetch.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class ProfileAddressViewModel(
    private val di: DIContainer
): ViewModel() {
    val viewDataModel = ProfileAddressViewDataModel(viewModelScope, di)

    init {
        refresh()
    }

    /**
     * The optional callback runs on viewModelScope only after loading has been set back to false.
     */
    fun refresh(callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            viewDataModel.loading.emit(true)
            fetchAllAddresses()
            viewDataModel.loading.emit(false)
            callback?.invoke()
        }
    }

    fun addAddress(address: CustomerAddress, callback: () -> Unit) {
        // Raises loading at once, whereas editAddress only raises it when the follow-up refresh
        // starts.
        viewDataModel.loading.tryEmit(true)
        di.services.customerService.createAddress(address) {
            refresh { callback() }
        }
    }

    fun editAddress(id: String, address: CustomerAddress, callback: () -> Unit) {
        di.services.customerService.updateAddress(id, address) {
            refresh { callback() }
        }
    }

    private suspend fun fetchAllAddresses(): Boolean {
        // Turns the callback API into a suspend call, so refresh waits here until getAllAddresses
        // reports back.
        return suspendCoroutine { continuation ->
            di.services.customerService.getAllAddresses {
                continuation.resume(it)
            }
        }
    }
}
