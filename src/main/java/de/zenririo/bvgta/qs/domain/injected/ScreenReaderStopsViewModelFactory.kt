/*
 * Builds a ScreenReaderStopsViewModel with a single scope-resolved dependency; anything passed
 * through ParametersHolder is discarded.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.shop.stops.ScreenReaderStopsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ScreenReaderStopsViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    ScreenReaderStopsViewModel(viewModelScope.get())
}
