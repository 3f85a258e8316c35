/*
 * Creates a BuyTicketsBottomBarViewModel for Koin, taking its one dependency from the scope and
 * ignoring any supplied parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.composite.bottomBar.BuyTicketsBottomBarViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BuyTicketsBottomBarViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    BuyTicketsBottomBarViewModel(viewModelScope.get())
}
