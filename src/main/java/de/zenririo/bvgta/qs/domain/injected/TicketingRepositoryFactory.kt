package de.zenririo.bvgta.qs.domain.injected


import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.TicketingRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of TicketingRepositoryImpl.
 */
object AndroidTicketingRepositoryFactory : Function2<Scope, ParametersHolder, TicketingRepository> {
    /**
     * Mixes sources. The activity comes from mainActivityContext, while the other dependencies
     * come from Koin, so both must be ready before resolution.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TicketingRepository {
        // An activity is required here, not the application context. Reading mainActivityContext
        // before MainActivity has set it throws.
        return TicketingRepositoryImpl(
            MainActivity.mainActivityContext,
            scope.get<EnvironmentProvider>(),
            scope.get<AuthStateDataManager>()
        )
    }
}
