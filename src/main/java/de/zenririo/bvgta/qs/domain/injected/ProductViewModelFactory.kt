/*
 * Creates a ProductViewModel whose two constructor arguments are both resolved from the Koin
 * scope; parameters are ignored.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.shop.product.ProductViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProductViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    ProductViewModel(viewModelScope.get(), viewModelScope.get())
}
