/*
 * Builds an AppScaffoldViewModel for Koin from the scope's DIContainer; any passed parameters go
 * unused.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppScaffoldViewModelDefinition: Scope.(ParametersHolder) -> AppScaffoldViewModel = {
  AppScaffoldViewModel(get<DIContainer>())
}
