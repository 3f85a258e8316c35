/*
 * Builds a ProfileCustomerCardsViewModel for Koin from two scope lookups, the DIContainer and the
 * EnvironmentProvider; passed parameters go unused.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards.ProfileCustomerCardsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Either lookup throws if its type has no Koin definition.
 */
val ProfileCustomerCardsViewModelDefinition: Scope.(ParametersHolder) -> ProfileCustomerCardsViewModel = {
  ProfileCustomerCardsViewModel(
    injected = get<DIContainer>(),
    environmentProvider = get<EnvironmentProvider>(),
  )
}
