/*
 * Registers the service layer with Koin by binding each service interface to a single instance,
 * made through its definition function or, for EnvironmentService, inline. The extension lambda
 * must run inside a Koin module block, and the bindings take effect only once that module is
 * loaded. The order of the lines here does not set creation order, because Koin builds a default
 * single when it is first requested.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.abstract_.services.BiometricAuthService
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.DebugService
import de.zenririo.bvgta.qs.domain.abstract_.services.Environment
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService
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
import de.zenririo.bvgta.qs.domain.services.EnvironmentServiceImpl

import org.koin.core.module.Module

/**
 * Each single uses its interface type as the lookup key, so asking Koin for, say, PaymentService
 * returns the same instance on every call within the container. The EnvironmentService entry calls
 * get() twice, and Koin infers each type from the EnvironmentServiceImpl constructor. Both types
 * need definitions in a loaded module, or creation fails on first use. Declaring the same
 * interface twice across loaded modules would clash, so each new service needs its own distinct
 * type here.
 */
val ServicesModule: Module.() -> Unit = {
  single<TranslationService>(definition = TranslationServiceDefinition)
  single<CustomerService>(definition = CustomerServiceDefinition)
  single<PaymentService>(definition = PaymentServiceDefinition)
  single<TicketingService>(definition = TicketingServiceDefinition)
  single<UserService>(definition = UserServiceDefinition)
  single<GooglePayService>(definition = GooglePayServiceDefinition)
  single<TrafficInformationService>(definition = TrafficInformationServiceDefinition)
  single<LocationService>(definition = LocationServiceDefinition)
  single<AssetManagementService>(definition = AssetManagementServiceDefinition)
  single<SettingsService>(definition = SettingsServiceDefinition)
  single<DebugService>(definition = DebugServiceDefinition)
  single<BiometricAuthService>(definition = BiometricAuthServiceDefinition)
  single<SnackMessageService>(definition = SnackMessageServiceDefinition)
  single<AccessibilityService>(definition = AccessibilityServiceDefinition)
  single<NetworkService>(definition = NetworkServiceDefinition)
  single<TbeResponseHandleService>(definition = TbeResponseHandleServiceDefinition)
  single<WebViewService>(definition = WebViewServiceDefinition)
  single<LegacyEmailService>(definition = LegacyEmailServiceDefinition)
  // The app is the QS build, so QS is the environment until another one is selected.
  single<EnvironmentService> { EnvironmentServiceImpl(get(), get(), Environment.QS) }
}
