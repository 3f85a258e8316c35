/*
 * Creates a StorageViewModel, taking its one dependency from the Koin scope and ignoring
 * parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.tickets.StorageViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val StorageViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    StorageViewModel(viewModelScope.get())
}
