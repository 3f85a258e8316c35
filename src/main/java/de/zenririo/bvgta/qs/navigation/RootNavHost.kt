/*
 * Builds the app's root navigation in Compose. RootNavHost declares one NavHost with nested graphs
 * for setup, tickets, shop, profile and debug, registered through asNavigation and asComposable so
 * that screens share slide transitions and graph switches are instant. Around the graph it runs
 * three side channels: an activity new-intent listener that sends custom-tab results to the store
 * and deep links to the controller, a session-error collector that reroutes through
 * navigateAndClean, and a one-time settings read that can move the start to the setup guide. The
 * controller defaults to LocalRootNavController, so a caller must provide one or pass it in.
 */
package de.zenririo.bvgta.qs.navigation

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import de.zenririo.bvgta.qs.MainActivity
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.services.SettingsService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.SetCurrentCustomTabResult
import de.zenririo.bvgta.qs.domain.store.states.CustomTabResult
import de.zenririo.bvgta.qs.ui.routes.guide.SetupGuideView
import de.zenririo.bvgta.qs.ui.routes.profile.ProfileView
import de.zenririo.bvgta.qs.ui.routes.profile.about.AboutView
import de.zenririo.bvgta.qs.ui.routes.profile.address.BillingAddressesView
import de.zenririo.bvgta.qs.ui.routes.profile.address.ProfileAddressView
import de.zenririo.bvgta.qs.ui.routes.profile.debug.DebugSettingsView
import de.zenririo.bvgta.qs.ui.routes.profile.debug.DeeplinkResultView
import de.zenririo.bvgta.qs.ui.routes.profile.help.HelpView
import de.zenririo.bvgta.qs.ui.routes.profile.invoices.InvoicesView
import de.zenririo.bvgta.qs.ui.routes.profile.payment.PaymentView
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.ProfileDataView
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.customerCards.ProfileCustomerCardsView
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount.DeleteAccountView
import de.zenririo.bvgta.qs.ui.routes.profile.profileData.password.ChangePasswordView
import de.zenririo.bvgta.qs.ui.routes.profile.settings.SettingsView
import de.zenririo.bvgta.qs.ui.routes.shop.BuyTicketsView
import de.zenririo.bvgta.qs.ui.routes.shop.cart.CartView
import de.zenririo.bvgta.qs.ui.routes.shop.product.ProductView
import de.zenririo.bvgta.qs.ui.routes.shop.stops.ScreenReaderStopsView
import de.zenririo.bvgta.qs.ui.routes.shop.stops.StopsView
import de.zenririo.bvgta.qs.ui.routes.tickets.TicketStorageView
import de.zenririo.bvgta.qs.ui.routes.tickets.history.TicketHistoryDetailView
import de.zenririo.bvgta.qs.ui.routes.tickets.history.TicketHistoryView
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The default factory throws, so reading this local without an enclosing CompositionLocalProvider,
 * including through RootNavHost's default parameter, fails at composition.
 */
val LocalRootNavController = compositionLocalOf<NavHostController> {
    error("No NavController found!")
}

/**
 * The start route begins as the shop tab and is held in rememberSaveable, so a later switch to the
 * setup graph also survives activity recreation.
 */
@Composable
fun RootNavHost(
    modifier: Modifier = Modifier,
    environmentProvider: EnvironmentProvider,
    appStore: AppStore = koinInject(),
    settingsService: SettingsService = koinInject(),
    navController: NavHostController = LocalRootNavController.current
) {
    // region Mutable states
    val startDestination = rememberSaveable { mutableStateOf(Screens.TabShop.route) }
    // endregion

    // region Listeners
    DisposableEffect(Unit) {
        // The two checks are independent, so an intent whose data string contains both markers is
        // handled both as a custom-tab result and as a deep link.
        val newIntentListener = Consumer<Intent> { newIntent ->

            // region Custom Tab
            if (newIntent.dataString?.contains("ct_result") == true && newIntent.data != null) {
                // The non-null data check comes first, which keeps the !! from throwing; the whole
                // Uri is wrapped and dispatched so store observers receive it.
                appStore.dispatch(SetCurrentCustomTabResult(CustomTabResult(newIntent.data!!)))
            }
            // endregion

            // region Deep links
            if (newIntent.dataString?.contains("deeplink") == true) {
                // handleDeepLink matches the intent against the deepLinks that asComposable and
                // asNavigation registered from each Screens entry.
                navController.handleDeepLink(newIntent)
            }
            // endregion
        }

        // Keyed on Unit, the listener is added once while the host is in composition and removed
        // in onDispose, so the activity stops calling into this navController after disposal.
        MainActivity.mainActivityContext.addOnNewIntentListener(newIntentListener)

        onDispose {
            MainActivity.mainActivityContext.removeOnNewIntentListener(newIntentListener)
        }
    }
    // endregion

    // region Jobs
    val coroutineScope = rememberCoroutineScope()

    DisposableEffect(Unit) {
        // The job runs in the composition's scope and is also cancelled explicitly on dispose, so
        // no session-error collection outlives the host.
        val sessionErrorJob = coroutineScope.launch {
            store@ appStore.state.user.sessionError.collect {
                // Null errors and errors without redirectTo are ignored; a redirect replaces the
                // whole back stack rather than pushing onto it.
                it?.let { userSessionError ->
                    if (userSessionError.redirectTo != null) {
                        navController.navigateAndClean(userSessionError.redirectTo)
                    }
                }
            }
        }

        onDispose {
            sessionErrorJob.cancel()
        }
    }
    // endregion

    // region Effects
    LaunchedEffect(Unit) {
        // Bridges the callback API into this effect; the callback must resume exactly once, since
        // a second resume throws and no resume leaves the effect suspended. Any non-Boolean value
        // becomes null.
        val result = suspendCoroutine<Boolean?> { continuation ->
            settingsService.getSettingsValue("guide-finished") { value -> continuation.resume(value as? Boolean) }
        }

        // Start with the setup guide while it is known to be unfinished
        if (result != null && !result) {
            // Only an explicit false changes the start; null, from a missing or non-Boolean value,
            // keeps the shop tab. Writing the state recomposes NavHost with the new start route.
            startDestination.value = Screens.Setup.route
        }
    }
    // endregion

    NavHost(
        navController = navController,
        startDestination = startDestination.value,
        modifier = modifier,
    ) {
        // region Setup
        asNavigation(
            destination = Screens.Setup,
            startDestination = Screens.Setup.Guide,
        ) {
            // The setup graph holds only the guide screen, which is also its start.
            asComposable(Screens.Setup.Guide) { SetupGuideView() }
        }
        // endregion

        // region Tickets
        asNavigation(
            destination = Screens.TabTickets,
            startDestination = Screens.TabTickets.Storage
        ) {
            asComposable(Screens.TabTickets.Storage) { TicketStorageView() }
            asComposable(Screens.TabTickets.History) { TicketHistoryView() }
            asComposable(Screens.TabTickets.HistoryDetail) {
                TicketHistoryDetailView()
            }

        }
        // endregion

        // region Shop
        asNavigation(
            destination = Screens.TabShop,
            startDestination = Screens.TabShop.Products,
        ) {
            asComposable(Screens.TabShop.Products) { BuyTicketsView() }
            asComposable(
                Screens.TabShop.Product
            ) { ProductView() }
            asComposable(
                Screens.TabShop.StopSelection
            ) { StopsView() }
            asComposable(
                Screens.TabShop.StopSelectionScreenReader
            ) { ScreenReaderStopsView() }
            asComposable(
                Screens.TabShop.Cart
            ) { CartView() }
        }
        // endregion

        // region Profile
        asNavigation(
            destination = Screens.TabProfile,
            startDestination = Screens.TabProfile.Profile,
        ) {
            asComposable(Screens.TabProfile.Profile) { ProfileView() }
            asComposable(Screens.TabProfile.Payment) { PaymentView() }
            asComposable(Screens.TabProfile.Help) { HelpView() }
            asComposable(Screens.TabProfile.ProfileData) {
                ProfileDataView()
            }
            asComposable(Screens.TabProfile.ProfileAddress) {
                ProfileAddressView()
            }
            asComposable(Screens.TabProfile.BillingAddresses) {
                BillingAddressesView()
            }
            asComposable(Screens.TabProfile.ProfileCustomerCards) {
                ProfileCustomerCardsView()
            }
            asComposable(Screens.TabProfile.ChangePassword) {
                ChangePasswordView()
            }
            asComposable(Screens.TabProfile.DeleteAccount) {
                DeleteAccountView()
            }
            asComposable(Screens.TabProfile.Invoices) {
                InvoicesView()
            }
            asComposable(Screens.TabProfile.Settings) {
                SettingsView()
            }
            asComposable(Screens.TabProfile.DebugSettings){
                DebugSettingsView()
            }
            asComposable(Screens.TabProfile.About) { AboutView() }
        }
        // endregion

        // region Debug
        asNavigation(
            destination = Screens.TabDebug,
            startDestination = Screens.TabDebug.Debug,
        ) {
            // The debug graph holds a single screen, DeeplinkResultView, as its start.
            asComposable(Screens.TabDebug.Debug) { DeeplinkResultView() }
        }
        // endregion
    }
}

// region Extensions
fun NavController.navigateAndClean(route: String) {
    // Pops everything up to and including the graph's start destination, so Back cannot return to
    // earlier screens. Example: with stack [shop products, product], navigateAndClean on a setup
    // route leaves just the setup route.
    navigate(route = route) {
        popUpTo(graph.startDestinationId) {
            inclusive = true
        }
    }

    // Also making the new route the graph start means later pops to the start destination target
    // it instead of the old start.
    graph.setStartDestination(route)
}

/**
 * Registers one screen using the route, arguments and deep links taken from its Screens entry.
 * Forward transitions depend on the target route, while pop transitions always slide toward the
 * End edge over 333 ms, whatever the target.
 */
private fun NavGraphBuilder.asComposable(
    screen: Screens,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    this.composable(
        route = screen.route,
        arguments = screen.arguments,
        deepLinks = screen.deepLinks,
        enterTransition = {
            when (targetState.destination.route) {
                // Entering any of the four tab root screens returns null, which hands the
                // transition to the enclosing graph, whose fade lasts 0 ms, so tab roots appear
                // without sliding.
                Screens.TabShop.Products.route,
                Screens.TabProfile.Profile.route,
                Screens.TabTickets.Storage.route,
                Screens.TabDebug.Debug.route,
                    -> null

                else -> {
                    // Any other target slides in from the Start edge over 333 ms.
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Start,
                        animationSpec = tween(333)
                    )
                }
            }
        },
        exitTransition = {
            when (targetState.destination.route) {
                // The exit also keys on the target. Example: going from Product back to Products
                // by navigate, both Product's exit and Products' enter return null, so neither
                // screen slides.
                Screens.TabShop.Products.route,
                Screens.TabProfile.Profile.route,
                Screens.TabTickets.Storage.route,
                Screens.TabDebug.Debug.route,
                    -> null

                else -> {
                    // Leaving toward a non-root screen slides the current one out toward the Start
                    // edge, in step with the incoming slide.
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Start,
                        animationSpec = tween(333)
                    )
                }
            }
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(333)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End,
                animationSpec = tween(333)
            )
        },
        content = content
    )
}

/**
 * Declares a nested graph whose startDestination route must be one that builder registers, or the
 * graph has no valid start. Every graph gets the same zero-length fades in all four directions.
 */
private fun NavGraphBuilder.asNavigation(
    destination: Screens,
    startDestination: Screens,
    builder: NavGraphBuilder.() -> Unit,
) {
    return this.navigation(
        route = destination.route,
        arguments = destination.arguments,
        deepLinks = destination.deepLinks,
        startDestination = startDestination.route,
        enterTransition = { animateIn() },
        exitTransition = { animateOut() },
        popEnterTransition = { animateIn() },
        popExitTransition = { animateOut() },
        builder = builder
    )
}

/**
 * With durationMillis 0 the fade finishes at once, so graph-level changes such as tab switches
 * show no visible animation.
 */
private fun animateIn(): EnterTransition {
    return fadeIn(tween(durationMillis = 0))
}

/**
 * Mirrors animateIn: a 0 ms fade-out, so the outgoing graph disappears at once.
 */
private fun animateOut(): ExitTransition {
    return fadeOut(tween(durationMillis = 0))
}
// endregion
