/*
 * Builds the TranslationService implementation for Koin from four dependencies resolved in the
 * calling scope; call parameters are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.services.TranslationServiceImpl
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TranslationServiceDefinition : Function2<Scope, ParametersHolder, TranslationService> {
    /**
     * Each lookup takes the unqualified default binding for its type, so all four types must be
     * registered with Koin before this service is first requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TranslationService = TranslationServiceImpl(
            scope.get(TranslationDataManager::class, null, null),
            scope.get(AssetManagementRepository::class, null, null),
            scope.get(EnvironmentProvider::class, null, null),
            scope.get(GetSetValueStore::class, null, null)
    )
}
