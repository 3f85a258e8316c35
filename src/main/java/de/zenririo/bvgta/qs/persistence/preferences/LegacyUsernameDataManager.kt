package de.zenririo.bvgta.qs.persistence.preferences

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface LegacyUsernameDataManager {
    /**
     * The emitted value may be null, so callers must handle a missing email.
     */
    fun readLegacyEmailForLogin(): Flow<String?>
    suspend fun removeLegacyEmailAfterUse()
    suspend fun getLegacyEmailFromFiles(context: Context)
}
