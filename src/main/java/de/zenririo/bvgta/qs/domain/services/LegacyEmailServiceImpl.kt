package de.zenririo.bvgta.qs.domain.services

import android.content.Context

import de.zenririo.bvgta.qs.domain.abstract_.services.LegacyEmailService
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager

import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [LegacyEmailService] that handles the retrieval of
 * a user's legacy email.
 *
 * @property [repository] The [LegacyUsernameDataManager] that provides the legacy email.
 * @property [context] The [Context] that is passed to the repository to access the device's resources.
 */
class LegacyEmailServiceImpl(
    private val repository: LegacyUsernameDataManager,
    private val context: Context,
) : LegacyEmailService {

    /**
     * Lets the [repository] read the legacy email from the device's files.
     */
    override suspend fun retrieveLegacyEmail() =
        repository.getLegacyEmailFromFiles(context = context)

    /**
     * The user's legacy email for login or `null`.
     */
    override val legacyEmail: Flow<String?>
        get() = repository.readLegacyEmailForLogin()
}
