/*
 * Declares account actions; login and logout callbacks default to no-ops.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface UserService {
    suspend fun refresh()
    fun login(callback: (credentialsWorked: Boolean) -> Unit = {})
    fun logout(callback: (successful: Boolean) -> Unit = {})
    fun deleteAccount()
    fun changePassword()
    fun clearSessionError()
}
