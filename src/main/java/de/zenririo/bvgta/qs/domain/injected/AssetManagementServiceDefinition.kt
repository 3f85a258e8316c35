package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.services.AssetManagementServiceImpl
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetManagementServiceDefinition :
    Function2<Scope, ParametersHolder, AssetManagementService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): AssetManagementService {
        // The GetSetValueStore resolved here is passed as store. It is looked up
        // by type alone, so the GetSetValueStore registered without a qualifier is the one used.
        return AssetManagementServiceImpl(
            store = scope.get<GetSetValueStore>(),
            assetManagementRepository = scope.get<AssetManagementRepository>(),
            environmentProvider = scope.get<EnvironmentProvider>()
        )
    }
}
