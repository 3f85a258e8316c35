/*
 * Adds the repository and preference data manager bindings to the module that AppModules passes in
 * through module { RepositoriesModule(this) }. Each line binds an interface to an implementation,
 * either through an inline lambda or through a named definition object with the (Scope,
 * ParametersHolder) shape. Services and view models request only the interface types, so changing
 * a binding here changes what they receive.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.data.repositories.AnalyticsRepositoryImpl
import de.zenririo.bvgta.qs.data.repositories.TrafficInformationRepositoryImpl
import de.zenririo.bvgta.qs.data.repositories.UserManagementRepositoryImpl
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AnalyticsRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.AssetManagementRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.BiometricAuthRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.CustomerRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.LocationRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.NotificationsRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.PaymentRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TicketingRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.TrafficInformationRepository
import de.zenririo.bvgta.qs.domain.abstract_.repositories.UserManagementRepository
import de.zenririo.bvgta.qs.persistence.preferences.AuthStateDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LegacyUsernameDataManager
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager

import org.koin.core.module.Module

// Registers every repository as a singleton in the root scope of the given module.
internal object RepositoriesModule : (Module) -> Unit {
    /**
     * All definitions are created lazily: each constructor runs on the first resolution of its
     * type, not when this module loads. Line order therefore does not matter here.
     */
    override fun invoke(module: Module) {
        with(module) {
            // MainActivity.mainActivityContext is a lateinit that is set at the start of
            // MainActivity.onCreate, so resolving this repository before that assignment throws
            // UninitializedPropertyAccessException. The two get() calls are resolved by the
            // constructor's parameter types.
            single<UserManagementRepository> { UserManagementRepositoryImpl(MainActivity.mainActivityContext, get(), get()) }
            // The preference data managers are registered as singletons here next to the
            // repositories, so TranslationServiceDefinition resolves TranslationDataManager and
            // AssetManagementRepository from this module.
            single<AuthStateDataManager>(definition = AndroidAuthStateDataManagerFactory)
            single<AssetManagementRepository>(definition = AndroidAssetManagementRepositoryFactory)
            single<TranslationDataManager>(definition = AndroidTranslationDataManagerFactory)
            single<LegacyUsernameDataManager>(definition = AndroidLegacyUsernameDataManagerFactory)
            single<NotificationsRepository>(definition = AndroidNotificationsRepositoryFactory)
            single<CustomerRepository>(definition = AndroidCustomerRepositoryFactory)
            single<PaymentRepository>(definition = AndroidPaymentRepositoryFactory)
            single<TicketingRepository>(definition = AndroidTicketingRepositoryFactory)
            // Both get() calls resolve by parameter type, so their order follows the constructor,
            // not this module.
            single<TrafficInformationRepository> { TrafficInformationRepositoryImpl(get(), get()) }
            single<AnalyticsRepository> { AnalyticsRepositoryImpl(get(), get()) }
            single<LocationRepository>(definition = AndroidLocationRepositoryFactory)
            single<BiometricAuthRepository>(definition = AndroidBiometricAuthRepositoryFactory)
        }
    }
}
