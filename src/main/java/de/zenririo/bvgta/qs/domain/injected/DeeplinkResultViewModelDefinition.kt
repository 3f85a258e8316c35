/*
 * Builds a DeeplinkResultViewModel for Koin from the DIContainer and SavedStateHandle found in the
 * scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.ui.routes.profile.debug.DeeplinkResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeeplinkResultViewModelDefinition : (Scope, ParametersHolder) -> DeeplinkResultViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): DeeplinkResultViewModel {
        // Both are looked up in the passed scope, so creation fails with a Koin error if either
        // has no definition there.
        return DeeplinkResultViewModel(
            scope.get<DIContainer>(), scope.get<SavedStateHandle>()
        )
    }
}
