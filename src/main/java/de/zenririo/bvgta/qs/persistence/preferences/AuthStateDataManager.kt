/*
 * Defines how the app holds an AppAuth AuthState with its AuthorizationService, saves that state,
 * gets fresh tokens and registers listeners for session events.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

interface AuthStateDataManager {

    var authState: AuthState?

    val authService: AuthorizationService

    fun registerSessionListener(listener: SessionListener)

    fun unregisterSessionListener(listener: SessionListener)

    fun refresh(callback: (Boolean) -> Unit)

    fun persist()

    /**
     * The callback receives the access token, the ID token and any AuthorizationException from the
     * token request.
     */
    fun performActionWithFreshTokens(callback: (String?, String?, AuthorizationException?) -> Unit)
}
