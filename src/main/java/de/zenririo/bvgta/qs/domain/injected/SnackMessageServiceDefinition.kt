/*
 * Builds the SnackMessageService implementation for Koin from an AppStore and an
 * AccessibilityService, both resolved from the calling scope; call parameters are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.abstract_.services.SnackMessageService
import de.zenririo.bvgta.qs.domain.services.SnackMessageServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SnackMessageServiceDefinition : Function2<Scope, ParametersHolder, SnackMessageService> {
    /**
     * AccessibilityService must also be registered with Koin, or resolution here throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SnackMessageService = SnackMessageServiceImpl(
            scope.get(AppStore::class, null, null),
            scope.get(AccessibilityService::class, null, null)
    )
}
