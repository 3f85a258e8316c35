/*
 * Wires the app's services to Koin and runs the startup sequence. Each service is reached through
 * the Services object, whose properties Koin resolves lazily, and the AppState comes from the
 * store given to the constructor. initialize waits for settings to load, then starts two
 * independent background coroutines. One fetches ticket products and customer-related data; the
 * other refreshes the session, sets the language and assets, and then reports completion.
 */
package de.zenririo.bvgta.qs.domain.injected

import android.app.Application
import android.content.res.Configuration
import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.abstract_.services.AssetManagementService
import de.zenririo.bvgta.qs.domain.abstract_.services.BiometricAuthService
import de.zenririo.bvgta.qs.domain.abstract_.services.CustomerService
import de.zenririo.bvgta.qs.domain.abstract_.services.DebugService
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
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.states.AppState
import de.zenririo.bvgta.qs.persistence.preferences.Language
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DIContainer(context: Application, store: AppStore) : KoinComponent {

    /**
     * Kept so isDarkTheme and getSystemLanguage read the configuration at call time, not at
     * construction.
     */
    private var applicationContext: Application = context

    /**
     * Adding a service means declaring it here and overriding it in the object below.
     */
    interface Services {
        val biometricAuthService: BiometricAuthService
        val settingsService: SettingsService
        val translationService: TranslationService
        val customerService: CustomerService
        val paymentService: PaymentService
        val ticketingService: TicketingService
        val authService: UserService
        val googlePayService: GooglePayService
        val trafficInformationService: TrafficInformationService
        val locationService: LocationService
        val assetManagementService: AssetManagementService
        val environmentService: EnvironmentService
        val debugService: DebugService
        val snackMessageService: SnackMessageService
        val accessibilityService: AccessibilityService
        val networkService: NetworkService
        val tbeResponseHandleService: TbeResponseHandleService
        val webViewService: WebViewService
        val legacyEmailService: LegacyEmailService
    }

    /**
     * Each property uses Koin's lazy inject, so a service is resolved on first read and that
     * instance is reused afterwards; a missing Koin definition surfaces only at that first read.
     */
    val services: Services = object : Services {

        override val biometricAuthService: BiometricAuthService by inject()

        override val settingsService: SettingsService by inject()

        override val translationService: TranslationService by inject()

        override val customerService: CustomerService by inject()

        override val paymentService: PaymentService by inject()

        override val ticketingService: TicketingService by inject()

        override val authService: UserService by inject()

        override val googlePayService: GooglePayService by inject()

        override val trafficInformationService: TrafficInformationService by inject()

        override val locationService: LocationService by inject()

        override val assetManagementService: AssetManagementService by inject()

        override val environmentService: EnvironmentService by inject()

        override val debugService: DebugService by inject()

        override val snackMessageService: SnackMessageService by inject()

        override val accessibilityService: AccessibilityService by inject()

        override val networkService: NetworkService by inject()

        override val tbeResponseHandleService: TbeResponseHandleService by inject()

        override val webViewService: WebViewService by inject()

        override val legacyEmailService: LegacyEmailService by inject()
    }

    /**
     * Read once from the store at construction; initialize checks customer data through this
     * reference.
     */
    val appState: AppState = store.state

    /**
     * Settings must load first because both coroutines start only inside load's callback. The
     * callback passed in is called with true only from the second coroutine, on an IO thread. It
     * does not wait for the first coroutine, so products or customer data may still be missing
     * when it fires.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun initialize(callback: (Boolean) -> Unit) {
       services.settingsService.load {
            GlobalScope.launch(Dispatchers.IO) {
                services.ticketingService.fetchTicketProductCategoriesWithTicketProducts(language = getSystemLanguage())
                // The follow-up requests run only when the fetch leaves non-null customer data in
                // the app state; otherwise payment, address, order and invoice data are not
                // requested.
                services.customerService.fetchCustomerData {
                    if (appState.customer.customerData.value != null) {
                        services.paymentService.updatePaymentData { }
                        services.customerService.getAllAddresses { }
                        services.customerService.getAllOrders() { }
                        services.customerService.getAllInvoices() { }
                    }
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                // When offline the session refresh is skipped, but language and asset setup still
                // run and the callback is still reached.
                if (services.networkService.isOnline()) {
                    services.authService.refresh()
                }
                services.translationService.initializeAppLanguage(getSystemLanguage())
                services.assetManagementService.updateAssets(getSystemLanguage(), isDarkTheme())
                callback(true)
            }
        }
    }

    private fun isDarkTheme(): Boolean {
        // uiMode packs several flags; masking keeps only the night bits, so UI_MODE_NIGHT_YES
        // combined with a type flag still gives true, while NIGHT_NO or NIGHT_UNDEFINED gives
        // false.
        val currentNightMode = applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Compares the ISO language code of the device's first preferred locale with each languageKey,
     * e.g. a locale with code de picks the entry whose key is de. If nothing matches, or reading
     * the locale throws, the language argument is returned, English by default.
     */
    private fun getSystemLanguage(language: Language = Language.ENGLISH): Language {
        try {
            val systemLanguage = applicationContext.resources.configuration.locales[0]
            return Language.values().firstOrNull { it.languageKey == systemLanguage.language } ?: language
        } catch (e: Exception) {

        }
        return language
    }
}
