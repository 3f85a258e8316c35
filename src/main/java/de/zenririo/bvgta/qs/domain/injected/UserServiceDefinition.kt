/*
 * Builds UserServiceImpl for Koin, the widest wiring among these objects. It combines AppStore and
 * three data sources with five other services, all taken from the resolving scope. The data
 * sources are UserManagementRepository, CustomerRepository and LegacyUsernameDataManager.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.UserManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.NetworkService
import de.zenririo.bvgta.qs.domain.abstract_.services.PaymentService
import de.zenririo.bvgta.qs.domain.abstract_.services.TicketingService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.abstract_.services.UserService
import de.zenririo.bvgta.qs.domain.services.UserServiceImpl
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserServiceDefinition : Function2<Scope, ParametersHolder, UserService> {
    override fun invoke(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
    ): UserService {
        // Resolving PaymentService, TicketingService, CustomerService and NetworkService runs
        // their definitions, which ask in turn for AppStore, TranslationService and
        // TbeResponseHandleService. All of these must be registered before a UserService can be
        // built. legacyEmailRepository gets the same LegacyUsernameDataManager type that
        // LegacyEmailServiceImpl receives as repository.
        return UserServiceImpl(
            appStore = scope.get<AppStore>(),
            userManagementRepository = scope.get<UserManagementRepository>(),
            customerRepository = scope.get<CustomerRepository>(),
            legacyEmailRepository = scope.get<LegacyUsernameDataManager>(),
            paymentService = scope.get<PaymentService>(),
            ticketingService = scope.get<TicketingService>(),
            translationService = scope.get<TranslationService>(),
            customerService = scope.get<CustomerService>(),
            networkService = scope.get<NetworkService>()
        )
    }
}
