/*
 * Builds the CustomerService for Koin. The object has the shape of a Koin definition: a function
 * of the resolving scope and the lookup parameters. It wires CustomerServiceImpl from four
 * dependencies that it resolves in that scope.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.services.CustomerServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerServiceDefinition : Function2<Scope, ParametersHolder, CustomerService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): CustomerService {
        // Each dependency is looked up by type alone. If one has no registration, Koin throws
        // here, when CustomerService is requested.
        return CustomerServiceImpl(
            appStore = scope.get<AppStore>(),
            customerRepository = scope.get<CustomerRepository>(),
            translationService = scope.get<TranslationService>(),
            tbeResponseHandleService = scope.get<TbeResponseHandleService>()
        )
    }
}
