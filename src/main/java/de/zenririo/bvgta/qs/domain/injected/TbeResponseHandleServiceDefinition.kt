/*
 * Builds TbeResponseHandleServiceImpl for Koin, using only the AppStore from the resolving scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.services.TbeResponseHandleServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TbeResponseHandleServiceDefinition : Function2<Scope, ParametersHolder, TbeResponseHandleService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): TbeResponseHandleService {
        // This service depends on AppStore alone. The customer, payment, ticketing and traffic
        // information definitions here each request it.
        return TbeResponseHandleServiceImpl(
            appStore = scope.get<AppStore>()
        )
    }
}
