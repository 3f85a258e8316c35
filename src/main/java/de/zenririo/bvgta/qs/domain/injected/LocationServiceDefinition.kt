/*
 * Builds LocationServiceImpl for Koin and hands it the LocationRepository resolved from the same
 * scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.LocationRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.LocationService
import de.zenririo.bvgta.qs.domain.services.LocationServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationServiceDefinition : Function2<Scope, ParametersHolder, LocationService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationService {
        // The parameters argument is not read, so nothing passed at lookup changes the instance
        // built here.
        return LocationServiceImpl(
            locationRepository = scope.get<LocationRepository>()
        )
    }
}
