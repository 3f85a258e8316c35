/*
 * Builds a MapContainerViewModel for Koin from the scope's DIContainer; any passed parameters go
 * unused.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.ui.composite.map.MapContainerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MapContainerViewModelDefinition: Scope.(ParametersHolder) -> MapContainerViewModel = {
  MapContainerViewModel(get<DIContainer>())
}
