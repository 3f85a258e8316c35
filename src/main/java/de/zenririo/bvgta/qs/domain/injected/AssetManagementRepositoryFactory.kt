/*
 * Builds the asset-management repository for Koin by pairing the application Context with an
 * EnvironmentProvider resolved from the same scope. The parametersHolder argument is ignored, so
 * parameters passed at injection time have no effect.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.data.repositories.AssetManagementRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless object for injecting an instance of AssetManagementRepositoryImpl.
 */
object AndroidAssetManagementRepositoryFactory : Function2<Scope, ParametersHolder, AssetManagementRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AssetManagementRepository {
        // Each call constructs a new AssetManagementRepositoryImpl, and the arguments must follow
        // its constructor order: context first, then provider.
        return AssetManagementRepositoryImpl(
            scope.androidContext(),
            scope.get<EnvironmentProvider>()
        )
    }
}
