/*
 * Creates a PurchaseSheetViewModel, resolving its one constructor argument from the Koin scope
 * rather than from parameters.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.composite.purchase.PurchaseSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PurchaseSheetViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    PurchaseSheetViewModel(viewModelScope.get())
}
