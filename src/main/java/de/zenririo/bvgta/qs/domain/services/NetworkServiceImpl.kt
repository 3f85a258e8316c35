/*
 * Checks whether the active network claims internet capability. Every false result also dispatches
 * a general offline session error to the AppStore, so a call to isOnline can update the UI state.
 */
package de.zenririo.bvgta.qs.domain.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import de.zenririo.bvgta.qs.domain.abstract_.services.NetworkService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.SetSessionError
import de.zenririo.bvgta.qs.domain.store.states.SessionError

class NetworkServiceImpl(
    private val appStore: AppStore,
    private val context: Context
) : NetworkService {

    /**
     * Looked up once at construction, so the Context must be usable when the object is built.
     */
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A missing active network or missing capabilities both count as offline.
     */
    override fun isOnline(): Boolean {
        val network = manager.activeNetwork
        if (network == null) {
            return handleOnlineState(false)
        }

        val capabilities = manager.getNetworkCapabilities(network)
        if (capabilities == null) {
            return handleOnlineState(false)
        }

        // This capability only means the network is meant to reach the internet, not that it was
        // validated.
        return handleOnlineState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

    }

    /**
     * Dispatches on each offline check, so repeated calls while offline dispatch repeatedly.
     */
    private fun handleOnlineState(isOnline: Boolean): Boolean {
        if (!isOnline) {
            appStore.dispatch(SetSessionError(SessionError("general-offline-snackbar-message")))
        }

        return isOnline
    }
}
