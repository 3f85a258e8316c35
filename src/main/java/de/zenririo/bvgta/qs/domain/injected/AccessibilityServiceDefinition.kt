/*
 * Builds the AccessibilityService implementation for Koin, handing it the Android Context
 * registered when Koin started; call parameters are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.services.AccessibilityServiceImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessibilityServiceDefinition : Function2<Scope, ParametersHolder, AccessibilityService> {
    /**
     * Resolution fails if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityService = AccessibilityServiceImpl(
            scope.androidContext()
    )
}
