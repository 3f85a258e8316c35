/*
 * Builds an AboutViewModel from a Koin scope, resolving its one constructor argument by type and
 * ignoring any parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.about.AboutViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AboutViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    AboutViewModel(viewModelScope.get())
}
