/*
 * Builds the notifications repository for Koin from the EnvironmentProvider and
 * AuthStateDataManager resolved in the scope. It passes no Context and reads no injection
 * parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.data.repositories.NotificationsRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.NotificationsRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of NotificationsRepositoryImpl.
 */
object AndroidNotificationsRepositoryFactory : Function2<Scope, ParametersHolder, NotificationsRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationsRepository {
        // Nothing here reads MainActivity.mainActivityContext, so this factory itself does not
        // depend on an activity having been created.
        return NotificationsRepositoryImpl(
            scope.get<EnvironmentProvider>(),
            scope.get<AuthStateDataManager>()
        )
    }
}
