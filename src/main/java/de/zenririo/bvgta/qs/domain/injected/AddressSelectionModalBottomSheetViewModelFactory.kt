/*
 * Builds an AddressSelectionModalBottomSheetViewModel for Koin, filling its single constructor
 * argument from the given scope; passed parameters are never read.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.composite.bottomSheet.AddressSelectionModalBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddressSelectionModalBottomSheetViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    AddressSelectionModalBottomSheetViewModel(viewModelScope.get())
}
