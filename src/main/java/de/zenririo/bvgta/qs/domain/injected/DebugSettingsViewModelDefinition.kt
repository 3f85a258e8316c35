/*
 * Builds a DebugSettingsViewModel for Koin by resolving the DIContainer from the given scope;
 * being a function object, it can serve directly as a definition lambda.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.debug.DebugSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugSettingsViewModelDefinition : (Scope, ParametersHolder) -> DebugSettingsViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): DebugSettingsViewModel {
        return DebugSettingsViewModel(
            scope.get<DIContainer>()
        )
    }
}
