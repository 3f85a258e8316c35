/*
 * Builds a WebContentViewModel from a Koin scope, resolving its single constructor argument by
 * type.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.legal.WebContentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebContentViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    WebContentViewModel(viewModelScope.get())
}
