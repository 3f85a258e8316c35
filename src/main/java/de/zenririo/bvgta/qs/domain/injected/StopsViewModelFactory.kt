/*
 * Builds a StopsViewModel, resolving both constructor arguments from the Koin scope by their
 * parameter types.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.shop.stops.StopsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StopsViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    StopsViewModel(viewModelScope.get(), viewModelScope.get())
}
