/*
 * Declares login, logout, profile and account operations. Each one reports success as a Boolean
 * through a callback, together with a profile where one applies.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import de.zenririo.bvgta.qs.domain.store.models.UserProfile

interface UserManagementRepository {
    /**
     * Unlike the others, this returns synchronously, and it is nullable when no profile is
     * available.
     */
    fun getUserProfileFromAuthState(): UserProfile?
    fun requestUserProfile(callback: (Boolean, UserProfile?) -> Unit)
    fun showAccountConsole(callback: (Boolean) -> Unit)
    fun login(loginHint: String?, callback: (Boolean, UserProfile?) -> Unit)
    fun logout(callback: (Boolean) -> Unit)
    fun deleteAccount(callback: (Boolean) -> Unit)
    fun changePassword(callback: (Boolean) -> Unit)
    /**
     * Stores a callback with no arguments, to be invoked when the session is lost.
     */
    fun setSessionLostCallback(callback: () -> Unit)
    fun refreshAuthentication(callback: (Boolean) -> Unit)
}
