/*
 * Builds the DebugService implementation for Koin around the AppStore resolved from the same
 * scope, ignoring call parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.DebugService
import de.zenririo.bvgta.qs.domain.services.DebugServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugServiceDefinition : Function2<Scope, ParametersHolder, DebugService> {
    /**
     * The null qualifier and null parameters take the default AppStore binding; resolution throws
     * if none is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DebugService = DebugServiceImpl(
            scope.get(AppStore::class, null, null)
    )
}
