/*
 * Keeps the AppAuth AuthState as serialized JSON in a GetSetValueStore under one key. The state is
 * loaded only when it is first read, and written back after each successful token request. persist
 * writes only the in-memory copy and never reads the store. A failed fresh-token request in
 * performActionWithFreshTokens calls onSessionLost on every registered listener, while refresh
 * only reports false to its caller.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class AuthStateDataManagerImpl(val context: Context, private val store: GetSetValueStore) : AuthStateDataManager {

    private var _authState: AuthState? = null
    companion object {
        private var key = "authState"
    }

    override var authState: AuthState?
        get() {
            // Once loaded, the cached state is returned without rereading the store, so later
            // writes to the key by other code are not seen.
            if (_authState == null) {
                store.getString(key)?.let { authStateString ->
                    if (authStateString.isNotEmpty())
                        _authState = AuthState.jsonDeserialize(authStateString)

                }
            }
            return _authState
        }
        set(value) {
            // persist() skips null, so assigning null stores an empty string, which the getter
            // treats as no stored state.
            _authState = value
            if (value == null) store.setString(key, "") else persist()
        }

    override val authService: AuthorizationService = AuthorizationService(context)

    private val sessionListeners = mutableListOf<SessionListener>()

    override fun registerSessionListener(listener: SessionListener) {
        sessionListeners.add(listener)
    }

    override fun unregisterSessionListener(listener: SessionListener) {
        sessionListeners.remove(listener)
    }

    override fun refresh(callback: (Boolean) -> Unit) {
        // When no state is stored, authState is null and the callback is never called.
        authState?.performActionWithFreshTokens(authService) { accessToken, idToken, exception ->
            if (accessToken != null) {
                persist()
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    override fun persist() {
        val currentState = _authState
        // A null state writes nothing, so whatever string was stored before stays in place.
        if (currentState != null) {
            val authStateString = currentState.jsonSerializeString()
            store.setString(key, authStateString)
        }
    }

    override fun performActionWithFreshTokens(callback: (String?, String?, AuthorizationException?) -> Unit) {
        // With no stored state, neither the listeners nor the callback are called.
        authState?.performActionWithFreshTokens(authService) { accessToken, idToken, exception ->
            if (accessToken != null) {
                persist()
            } else {
                sessionListeners.forEach { it.onSessionLost() }
            }
            callback(accessToken, idToken, exception)
        }
    }


}
