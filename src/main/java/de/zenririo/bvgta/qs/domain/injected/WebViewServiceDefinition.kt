/*
 * Builds WebViewServiceImpl for Koin from the EnvironmentProvider in the resolving scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.services.WebViewService
import de.zenririo.bvgta.qs.domain.services.WebViewServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewServiceDefinition : Function2<Scope, ParametersHolder, WebViewService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): WebViewService {
        // This uses the same EnvironmentProvider type as the ticketing and asset management
        // definitions, so all three receive whatever Koin registers for that type.
        return WebViewServiceImpl(
            env = scope.get<EnvironmentProvider>()
        )
    }
}
