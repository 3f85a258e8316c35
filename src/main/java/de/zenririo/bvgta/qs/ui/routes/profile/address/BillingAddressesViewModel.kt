/*
 * Turns the billing address screen's user actions into customer service calls and exposes the
 * resulting BillingAddressesViewDataModel, which is bound to viewModelScope. Each create, update
 * or delete waits for the service callback, then reloads all addresses through refresh, and only
 * then calls the caller's callback.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.address

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingAddressesViewModel(
    private val di: DIContainer,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val state = BillingAddressesViewDataModel(viewModelScope, di, savedStateHandle)

    init {
        refresh()
    }

    /**
     * Sets loading, suspends until getAllAddresses reports back, then clears loading. The success
     * result is discarded, so callback runs even when the fetch failed.
     */
    fun refresh(callback: (() -> Unit)? = null) {
        viewModelScope.launch {
            state.loading.emit(true)
            fetchAllAddresses()
            state.loading.emit(false)
            callback?.invoke()
        }
    }

    fun updateViewState(viewState: BillingAddressViewState) {
        state.currentViewState.tryEmit(viewState)
    }

    /**
     * Shows loading during the create call, not just the reload, and selects the new ID before
     * refreshing.
     */
    fun addAddress(address: CustomerAddress, callback: () -> Unit) {
        state.loading.tryEmit(true)
        di.services.customerService.createAddress(address) { newId ->
            state.selectedAddressId.tryEmit(newId)
            refresh { callback() }
        }
    }

    fun editAddress(id: String, address: CustomerAddress, callback: () -> Unit) {
        di.services.customerService.updateAddress(id, address) {
            refresh { callback() }
        }
    }

    fun deleteAddress(addressId: String, callback: () -> Unit) {
        di.services.customerService.deleteAddress(addressId) {
            refresh { callback() }
        }
    }

    fun selectAddressForEdit(addressId: String) {
        state.selectedAddressId.tryEmit(addressId)
    }

    /**
     * The coroutine resumes only when the service calls its callback; until then refresh stays
     * suspended.
     */
    private suspend fun fetchAllAddresses(): Boolean = suspendCoroutine { cont ->
        di.services.customerService.getAllAddresses { success ->
            cont.resume(success)
        }
    }
}
