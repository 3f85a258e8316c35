/*
 * Builds TicketingServiceImpl for Koin from five dependencies found in the resolving scope:
 * AppStore, EnvironmentProvider, TicketingRepository, TranslationService and
 * TbeResponseHandleService.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TicketingService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.services.TicketingServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketingServiceDefinition : Function2<Scope, ParametersHolder, TicketingService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): TicketingService {
        // EnvironmentProvider is passed as env, and WebViewServiceImpl receives the same type.
        // GooglePayServiceImpl's env is an EnvironmentService instead, so keep the two types apart
        // when changing this wiring.
        return TicketingServiceImpl(
            appStore = scope.get<AppStore>(),
            env = scope.get<EnvironmentProvider>(),
            ticketingRepository = scope.get<TicketingRepository>(),
            translationService = scope.get<TranslationService>(),
            tbeResponseHandleService = scope.get<TbeResponseHandleService>()
        )
    }
}
