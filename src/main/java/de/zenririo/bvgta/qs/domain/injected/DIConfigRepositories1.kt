package de.zenririo.bvgta.qs.domain.injected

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
internal object DIConfigRepositories1 : (Module) -> Unit {
    /**
     * All definitions are created lazily: each constructor runs on the first resolution of its
     * type, not when this module loads. Line order therefore does not matter here.
     */
    override fun invoke(module: Module) {
        with(module) {
            single<UserManagementRepository> { UserManagementRepositoryImplFirebase() }
            // Definitions without a type argument are bound to their concrete class. Consumers
            // must request AuthStateDataManager itself, as DIConfigServices1_1 does with
            // TranslationDataManager.
            single { AuthStateDataManager() }
            single<AssetManagementRepository> { AssetManagementRepositoryImplFirebase() }
            single { TranslationDataManager() }
            single { LegacyUsernameDataManager() }
            single<NotificationsRepository> { NotificationsRepositoryImpl() }
            single<CustomerRepository> { CustomerRepositoryImpl() }
            single<PaymentRepository> { PaymentRepositoryImpl() }
            single<TicketingRepository> { TicketingRepositoryImpl() }
            single<TrafficInformationRepository> { TrafficInformationRepositoryImpl() }
            single<AnalyticsRepository> { AnalyticsRepositoryImplFirebase() }
            single<LocationRepository> { LocationRepositoryImpl() }
            single<BiometricAuthRepository> { BiometricAuthRepositoryImpl() }
        }
    }
}
