/*
 * Creates a ShopViewModel for Koin, resolving the DIContainer and EnvironmentProvider from the
 * given scope; the object itself is the factory function Koin calls.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.ui.routes.shop.ShopViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShopViewModelDefinition : (Scope, ParametersHolder) -> ShopViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): ShopViewModel {
        return ShopViewModel(
            scope.get<DIContainer>(), scope.get<EnvironmentProvider>()
        )
    }
}
