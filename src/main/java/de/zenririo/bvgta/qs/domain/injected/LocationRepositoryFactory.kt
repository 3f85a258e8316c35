package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.LocationRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.repositories.LocationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of LocationRepositoryImpl.
 */
object AndroidLocationRepositoryFactory : Function2<Scope, ParametersHolder, LocationRepository> {
    /**
     * Each call builds a new instance. Neither scope nor parametersHolder is used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationRepository {
        // Needs mainActivityContext to be set before resolution; reading it earlier throws.
        return LocationRepositoryImpl(
            MainActivity.mainActivityContext
        )
    }
}
