/*
 * Builds a BillingAddressesViewModel from a Koin scope, resolving each of its two constructor
 * arguments by its parameter type.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.address.BillingAddressesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BillingAddressesViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    BillingAddressesViewModel(viewModelScope.get(), viewModelScope.get())
}
