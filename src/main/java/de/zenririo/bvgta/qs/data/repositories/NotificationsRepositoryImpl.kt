/*
 * Implements NotificationsRepository and holds an EnvironmentProvider and an AuthStateDataManager
 * passed in at construction, but declares no body of its own.
 */
package de.zenririo.bvgta.qs.data.repositories

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.NotificationsRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager

class NotificationsRepositoryImpl(
    private val env: EnvironmentProvider,
    private val authStateDataManager: AuthStateDataManager,
): NotificationsRepository
