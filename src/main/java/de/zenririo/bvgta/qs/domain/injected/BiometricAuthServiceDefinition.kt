package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.BiometricAuthService
import de.zenririo.bvgta.qs.domain.services.BiometricAuthServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricAuthServiceDefinition : Function2<Scope, ParametersHolder, BiometricAuthService> {
    /**
     * It depends only on the repository interface. Replacing BiometricAuthRepositoryImpl in
     * RepositoriesModule changes this service without editing it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometricAuthService = BiometricAuthServiceImpl(
            scope.get(BiometricAuthRepository::class, null, null)
    )
}
