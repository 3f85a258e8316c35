/*
 * Builds a ConfigFieldLocationViewModel; its one dependency comes from the Koin scope, so a
 * missing definition makes creation fail.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.composite.configFields.ConfigFieldLocationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConfigFieldLocationViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    ConfigFieldLocationViewModel(viewModelScope.get())
}
