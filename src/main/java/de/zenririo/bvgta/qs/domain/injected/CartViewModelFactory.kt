/*
 * Creates a CartViewModel, resolving its sole constructor dependency from the Koin scope;
 * parameters go unused.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.shop.cart.CartViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CartViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    CartViewModel(viewModelScope.get())
}
