/*
 * Creates a SettingsViewModel by resolving its only constructor argument from the given Koin
 * scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.profile.settings.SettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SettingsViewModelFactory = { viewModelScope: Scope, _: ParametersHolder ->
    SettingsViewModel(viewModelScope.get())
}
