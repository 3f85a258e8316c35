package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.abstract_.services.BiometricAuthService
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.DebugService
import de.zenririo.bvgta.qs.domain.abstract_.services.GooglePayService
import de.zenririo.bvgta.qs.domain.abstract_.services.LegacyEmailService
import de.zenririo.bvgta.qs.domain.abstract_.services.LocationService
import de.zenririo.bvgta.qs.domain.abstract_.services.NetworkService
import de.zenririo.bvgta.qs.domain.abstract_.services.PaymentService
import de.zenririo.bvgta.qs.domain.abstract_.services.SettingsService
import de.zenririo.bvgta.qs.domain.abstract_.services.SnackMessageService
import de.zenririo.bvgta.qs.domain.abstract_.services.TbeResponseHandleService
import de.zenririo.bvgta.qs.domain.abstract_.services.TicketingService
import de.zenririo.bvgta.qs.domain.abstract_.services.TrafficInformationService
import de.zenririo.bvgta.qs.domain.abstract_.services.TranslationService
import de.zenririo.bvgta.qs.domain.abstract_.services.UserService
import de.zenririo.bvgta.qs.domain.abstract_.services.WebViewService

import org.koin.core.module.Module

/**
 * Each single holds one instance per Koin container, built when it is first requested, so the
 * order of these lines does not matter. Every get() is resolved by the type of the constructor
 * parameter, and Koin throws at that first request if no definition for that type exists.
 * Declaring the same type twice in loaded modules is either an override or an error, depending on
 * the Koin setup.
 */
val ServicesModule: Module.() -> Unit = {
  single<TranslationService> { TranslationService(get()) }
  single<CustomerService> { CustomerService(get()) }
  single<PaymentService> { PaymentService(get()) }
  single<TicketingService> { TicketingService(get()) }
  single<UserService> { UserService(get()) }
  single<GooglePayService> { GooglePayService(get()) }
  single<TrafficInformationService> { TrafficInformationService(get()) }
  single<LocationService> { LocationService(get()) }
  single<AssetManagementService> { AssetManagementService(get()) }
  single<SettingsService> { SettingsService(get()) }
  single<DebugService> { DebugService(get()) }
  single<BiometricAuthService> { BiometricAuthService(get()) }
  single<SnackMessageService> { SnackMessageService(get()) }
  single<AccessibilityService> { AccessibilityService() }
  single<NetworkService> { NetworkService(get()) }
  single<TbeResponseHandleService> { TbeResponseHandleService(get(), get()) }
  single<WebViewService> { WebViewService(get()) }
  single<LegacyEmailService> { LegacyEmailService(get()) }
}
