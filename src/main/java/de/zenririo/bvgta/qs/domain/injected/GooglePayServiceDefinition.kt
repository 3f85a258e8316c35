/*
 * Builds GooglePayServiceImpl for Koin from the EnvironmentService found in the resolving scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
import de.zenririo.bvgta.qs.domain.abstract_.services.GooglePayService
import de.zenririo.bvgta.qs.domain.services.GooglePayServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GooglePayServiceDefinition : Function2<Scope, ParametersHolder, GooglePayService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GooglePayService {
        // The parameters argument is never read, so any values passed when GooglePayService is
        // requested are ignored.
        return GooglePayServiceImpl(
            env = scope.get<EnvironmentService>()
        )
    }
}
