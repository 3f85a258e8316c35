/*
 * Creates a HelpViewModel when Koin calls this object, taking the DIContainer and
 * EnvironmentProvider from the supplied scope; a missing definition makes the lookup throw.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.ui.routes.profile.help.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelDefinition : (Scope, ParametersHolder) -> HelpViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): HelpViewModel {
        return HelpViewModel(
            scope.get<DIContainer>(), scope.get<EnvironmentProvider>()
        )
    }
}
