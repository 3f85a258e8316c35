/*
 * Produces a ProfileViewModel for Koin, resolving the DIContainer and EnvironmentProvider from the
 * scope it is given.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.ui.routes.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileViewModel {
        // The two lookups run in argument order, and a missing EnvironmentProvider definition
        // aborts creation.
        return ProfileViewModel(
            scope.get<DIContainer>(), scope.get<EnvironmentProvider>()
        )
    }
}
