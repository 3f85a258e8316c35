/*
 * Builds the auth-state data manager for Koin from the application Context and a GetSetValueStore
 * resolved from the scope, ignoring any injection parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManagerImpl
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of AuthStateDataManagerImpl.
 */
object AndroidAuthStateDataManagerFactory : Function2<Scope, ParametersHolder, AuthStateDataManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthStateDataManager {
        // GetSetValueStore must already have a Koin definition, or scope.get throws here and this
        // manager cannot be created.
        return AuthStateDataManagerImpl(
            scope.androidContext(),
            scope.get<GetSetValueStore>()
        )
    }
}
