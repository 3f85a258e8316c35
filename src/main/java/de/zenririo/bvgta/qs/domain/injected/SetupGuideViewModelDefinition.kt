/*
 * Builds a SetupGuideViewModel for Koin, passing it the DIContainer resolved from the scope it is
 * invoked with.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.guide.SetupGuideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetupGuideViewModelDefinition : (Scope, ParametersHolder) -> SetupGuideViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): SetupGuideViewModel {
        return SetupGuideViewModel(
            scope.get<DIContainer>()
        )
    }
}
