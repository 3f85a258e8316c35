package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * DataStore key of the login name taken over from the legacy app.
 */
const val LAST_USER_KEY = "last_user"

interface LegacyUsernameDataManager {
    /**
     * The emitted value may be null, so callers must handle a missing email.
     */
    fun readLegacyEmailForLogin(): Flow<String?>
    suspend fun removeLegacyEmailAfterUse()
    suspend fun getLegacyEmailFromFiles(context: Context)
}
