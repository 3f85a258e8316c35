/*
 * Supplies Koin with a ProfileAddressViewModel whose only dependency, the DIContainer, is fetched
 * from the scope handed to invoke on each call.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.address.ProfileAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileAddressViewModelDefinition : (Scope, ParametersHolder) -> ProfileAddressViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileAddressViewModel {
        return ProfileAddressViewModel(
            scope.get<DIContainer>()
        )
    }
}
