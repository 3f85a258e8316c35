package de.zenririo.bvgta.qs.domain.injected


import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.BiometricAuthRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of BiometricAuthRepositoryImpl.
 */
object AndroidBiometricAuthRepositoryFactory :
    Function2<Scope, ParametersHolder, BiometricAuthRepository> {
    /**
     * Each call builds a new instance. Neither scope nor parametersHolder is used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometricAuthRepository {
        // A FragmentActivity is required here, not the application context. Reading
        // mainActivityContext before MainActivity has set it throws.
        return BiometricAuthRepositoryImpl(
            MainActivity.mainActivityContext
        )
    }
}
