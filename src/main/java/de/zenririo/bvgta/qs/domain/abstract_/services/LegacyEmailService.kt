/*
 * Pairs a nullable legacy email flow with a suspending call that retrieves it.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import kotlinx.coroutines.flow.Flow

interface LegacyEmailService {
    val legacyEmail: Flow<String?>
    suspend fun retrieveLegacyEmail()
}
