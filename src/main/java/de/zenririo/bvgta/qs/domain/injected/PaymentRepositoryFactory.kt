package de.zenririo.bvgta.qs.domain.injected


import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.PaymentRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.PaymentRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of PaymentRepositoryImpl.
 */
object AndroidPaymentRepositoryFactory : Function2<Scope, ParametersHolder, PaymentRepository> {
    /**
     * Mixes sources. The activity comes from mainActivityContext, while the other dependencies
     * come from Koin, so both must be ready before resolution.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentRepository {
        // An activity is required here, not the application context. Reading mainActivityContext
        // before MainActivity has set it throws.
        return PaymentRepositoryImpl(
            MainActivity.mainActivityContext,
            scope.get<EnvironmentProvider>(),
            scope.get<AuthStateDataManager>()
        )
    }
}
