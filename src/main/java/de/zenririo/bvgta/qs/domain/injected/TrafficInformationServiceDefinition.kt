/*
 * Builds TrafficInformationServiceImpl for Koin. It resolves the AppStore,
 * TrafficInformationRepository, TranslationService and TbeResponseHandleService from the scope the
 * request comes from.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.TrafficInformationRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TrafficInformationService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.services.TrafficInformationServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrafficInformationServiceDefinition :
    Function2<Scope, ParametersHolder, TrafficInformationService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): TrafficInformationService {
        // The arguments are named, so reordering them changes nothing. Each type must still be
        // registered in Koin, or this call throws when the service is resolved.
        return TrafficInformationServiceImpl(
            appStore = scope.get<AppStore>(),
            trafficInformationRepository = scope.get<TrafficInformationRepository>(),
            translationService = scope.get<TranslationService>(),
            tbeResponseHandleService = scope.get<TbeResponseHandleService>()
        )
    }
}
