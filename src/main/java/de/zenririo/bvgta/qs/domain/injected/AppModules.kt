/*
 * Assembles the app's Koin graph as four modules. The first holds core singletons: secure
 * preferences, environment values, the Room store, AppStore and DIContainer. The second holds the
 * repository bindings that RepositoriesModule adds, the third the service bindings declared by
 * ServicesModule, and the fourth the view model definitions. A single is built on its first
 * resolution and then shared, and each get() inside a definition resolves a constructor parameter
 * by its declared type at that moment.
 */
package de.zenririo.bvgta.qs.domain.injected

import de.zenririo.bvgta.qs.data.EnvironmentProviderImpl
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.persistence.RoomStore
import de.zenririo.bvgta.qs.persistence.preferences.GetSetValueStore
import de.zenririo.bvgta.qs.persistence.preferences.SecurePreferences

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every definition the app resolves, for startKoin { androidContext(app); modules(appModules) }.
 */
val appModules: List<Module> = listOf(
    module {
        // Bound to the GetSetValueStore interface, so the settings and translation services, which
        // request that type, both receive this one SecurePreferences instance.
        single<GetSetValueStore> { SecurePreferences(androidContext()) }
        // EnvironmentProviderImpl reads environments.json in its constructor. Its values are
        // therefore fixed to the environment that the EnvironmentService reports at first
        // resolution, and this singleton does not follow a later switch.
        single<EnvironmentProvider> { EnvironmentProviderImpl(androidContext(), get()) }
        single { RoomStore.getInstance(androidContext()) }
        // This one AppStore instance is shared by the debug, settings and snack message services.
        single { AppStore(get()) }
        // MainActivity injects this and calls initialize on it before it shows RootNavHost.
        single { DIContainer(androidApplication(), get()) }
    },
    module { RepositoriesModule(this) },
    module(moduleDeclaration = ServicesModule),
    module {
        // viewModel entries are not singletons: each is created for a ViewModel store owner and
        // lives as long as that owner keeps it.
        viewModel(definition = AboutViewModelFactory)
        viewModel(definition = AddressSelectionModalBottomSheetViewModelFactory)
        viewModel(definition = AppScaffoldViewModelDefinition)
        viewModel(definition = BillingAddressesViewModelFactory)
        viewModel(definition = BuyTicketsBottomBarViewModelFactory)
        viewModel(definition = CartViewModelFactory)
        viewModel(definition = ChangePasswordViewModelFactory)
        viewModel(definition = ConfigFieldLocationViewModelFactory)
        viewModel(definition = DebugSettingsViewModelDefinition)
        viewModel(definition = DeeplinkResultViewModelDefinition)
        viewModel(definition = DeleteAccountViewModelFactory)
        viewModel(definition = HelpViewModelDefinition)
        viewModel(definition = InvoicesViewModelFactory)
        viewModel(definition = MapContainerViewModelDefinition)
        viewModel(definition = PaymentViewModelFactory)
        viewModel(definition = ProductViewModelFactory)
        viewModel(definition = ProfileAddressViewModelDefinition)
        viewModel(definition = ProfileCustomerCardsViewModelDefinition)
        viewModel(definition = ProfileDataViewModelDefinition)
        viewModel(definition = ProfileViewModelDefinition)
        viewModel(definition = PurchaseSheetViewModelFactory)
        viewModel(definition = ScreenReaderStopsViewModelFactory)
        viewModel(definition = SettingsViewModelFactory)
        viewModel(definition = SetupGuideViewModelDefinition)
        viewModel(definition = ShopViewModelDefinition)
        viewModel(definition = StopsViewModelFactory)
        viewModel(definition = StorageViewModelFactory)
        viewModel(definition = TicketHistoryDetailViewModelDefinition)
        viewModel(definition = TicketHistoryViewModelDefinition)
        viewModel(definition = WebContentViewModelFactory)
    },
)
