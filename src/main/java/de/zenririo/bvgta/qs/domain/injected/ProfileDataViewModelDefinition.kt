/*
 * Supplies Koin with a ProfileDataViewModel built around the DIContainer taken from the calling
 * scope; the object matches Koin's definition function signature.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.profileData.ProfileDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileDataViewModelDefinition : (Scope, ParametersHolder) -> ProfileDataViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileDataViewModel {
        return ProfileDataViewModel(
            scope.get<DIContainer>()
        )
    }
}
