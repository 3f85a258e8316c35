/*
 * Renders the ticket storage screen inside AppScaffold from the flows and state of
 * StorageViewDataModel: the user profile, single tickets, multi-trip tickets, settings, the
 * loading flag and the maintenance flag. A refresh runs when a non-null profile arrives and on
 * pull-to-refresh. A looping effect keyed on the raw ticket list keeps two saveable lists, active
 * and inactive, and the content draws from those lists instead of the raw one. Active tickets come
 * first, followed by an outstanding section with multi-trip tickets and then inactive tickets. All
 * option taps open one shared invoice bottom sheet, and the more-credits action hands the view
 * model a callback that opens the product screen.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBanner
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBottomSheet
import de.zenririo.bvgta.qs.ui.composite.storage.ActiveOneTripTicket
import de.zenririo.bvgta.qs.ui.composite.storage.ActiveTicketsHeadline
import de.zenririo.bvgta.qs.ui.composite.storage.MultiTripTicket
import de.zenririo.bvgta.qs.ui.composite.storage.OutstandingTicketsHeadline
import de.zenririo.bvgta.qs.ui.composite.storage.StorageContentView
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.bvgta.qs.navigation.navigateAndClean
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheetHeadline
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * dataModel defaults to the viewDataModel of a StorageViewModel resolved through Koin, apart from
 * the viewModel parameter, so a caller that passes its own viewModel should also pass the matching
 * dataModel.
 */
@Composable
fun TicketStorageView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: StorageViewModel = koinViewModel(),
    dataModel: StorageViewDataModel = koinViewModel<StorageViewModel>().viewDataModel
) {

    // The initial value is null, so until the flow emits, the screen renders as logged out and the
    // refresh effect does nothing.
    val userProfile by dataModel.userProfile.collectAsStateWithLifecycle(null)
    // Both ticket lists may be null, which is why later checks use isNullOrEmpty and fall back to
    // listOf().
    val tickets by dataModel.ticketAuthList.collectAsStateWithLifecycle()
    val multiTripTickets by dataModel.multiTripTickets.collectAsStateWithLifecycle()

    val settings by dataModel.settings.collectAsStateWithLifecycle()
    // These flags are saveable, so an open sheet stays open after a configuration change; one flag
    // serves every ticket's options button.
    val ticketDataBottomSheet = rememberSaveable { mutableStateOf(false) }
    val maintenanceBottomSheet = rememberSaveable { mutableStateOf(false) }

    // This reads a Compose State directly instead of collecting a flow, and the screen still
    // recomposes when it changes.
    val isTicketListLoading = dataModel.isFetchingTicketData.value

    // These start as null, so both sections stay hidden until the first pass of the sorting loop
    // fills them.
    val activeTickets = rememberSaveable { mutableStateOf<List<TicketAuthorizationInfo>?>(null) }
    val inactiveTickets = rememberSaveable { mutableStateOf<List<TicketAuthorizationInfo>?>(null) }

    val isMaintenance by dataModel.maintenanceMode.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()

    // Because userProfile is a key, the effect restarts each time the profile changes, for example
    // from null to a profile after a successful login, and refreshes only when it is non-null.
    LaunchedEffect(key1 = Unit, key2 = userProfile) {
        if (userProfile != null) {
            viewModel.refresh()
        }
    }

    // This loop stops when the screen leaves composition and restarts with the new list whenever
    // the tickets flow emits.
    LaunchedEffect(key1 = tickets) {
        // Re-sort the tickets every 200 ms for as long as the ticket list stays the same
        while (true) {
            // mutableStateOf compares values structurally, so assigning an equal sorted list every
            // 200 ms does not trigger a recomposition.
            activeTickets.value = viewModel.getSortedActiveTickets(tickets)
            inactiveTickets.value = viewModel.getSortedInactiveTickets(tickets)
            delay(200)
        }
    }

    AppScaffold(
        titleKey = "my-tickets-overview-navbar-heading",
        hasBottomNavigation = true,
        actions = {
            if (!isMaintenance) {
                // The cart shortcut is hidden entirely while maintenance mode is on.
                BdsTopBarCartButton {
                    navCtrl.navigate(Screens.TabShop.Cart.route)
                }
            }
        },
        isLoading = isTicketListLoading,
        isScrollable = true,
        loadingTextKey = "my-tickets-overview-loading-screen",
        onPullToRefresh = {
            viewModel.refresh()
        }
    ) {

        // locals may be null, and every localize call below then falls back to an empty map.
        val locals = LocalLanguageSetup.current.locals

        // This sheet opens from the options button of any ticket, and only onClose resets its
        // flag.
        BottomSheet(
            isDisplayed = ticketDataBottomSheet.value,
            closeIcon = SnackbarCloseIcon(),
            onClose = { ticketDataBottomSheet.value = false },
            content = { BdsButton(modifier = Modifier.fillMaxWidth(), text = TranslationDataManager.localize(locals ?: mapOf(), "my-tickets-invoice-button")) },
            topContent = { BottomSheetHeadline(text = TranslationDataManager.localize(locals ?: mapOf(), "my-tickets-invoice-heading"), modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace300.dp)) }
        )

        MaintenanceBottomSheet(maintenanceBottomSheet.value) { maintenanceBottomSheet.value = false }

        // Maps the login result to a snackbar text key: true shows the success message, and false
        // shows the not-logged-in error.
        val callback = { it: Boolean ->
            scaffoldViewModel.showSnackBar(
                SnackBarData(
                    TranslationDataManager.localize(
                        locals ?: mapOf(),
                        if (it) "snackbar-message-login-successful" else "error-message-not-logged-in"
                    )
                )
            )
        }

        // isEmpty is true only when both lists are null or empty, for example when tickets is an
        // empty list and multiTripTickets is null.
        StorageContentView(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = BdsTokensGlobal.bdsSpace300.dp)
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
            isLoggedIn = userProfile != null,
            isEmpty = tickets.isNullOrEmpty() && multiTripTickets.isNullOrEmpty(),
            isMaintenanceMode = isMaintenance,
            controller = navCtrl,
            onLogin = { viewModel.performLogin(callback) },
            onFindTicket = { navCtrl.navigateAndClean(Screens.TabShop.route) },
            content = {

                val onResult = {
                        productId: String?,
                        area: String?,
                        passengerType: String?,
                        productReference: String? ->
                    if (productId != null && productReference != null) {
                        // listOfNotNull drops the optional pairs, so with area null and
                        // passengerType "adult" the route gets six arguments: the five fixed ones
                        // plus passengerType.
                        val arguments = listOfNotNull(
                            "fromTickets" to "TRUE",
                            "productId" to productId,
                            "productReference" to productReference,
                            "credits" to "0",
                            "segments" to "1",
                            area?.let { "area" to it },
                            passengerType?.let { "passengerType" to it }
                        )

                        // Navigation runs in the composition-bound scope, so it is cancelled if
                        // the screen leaves composition first.
                        coroutineScope.launch {
                            navCtrl.navigate(Screens.TabShop.Product.routeWithArguments(*arguments.toTypedArray()))
                        }
                    }
                }

                if (!activeTickets.value.isNullOrEmpty()) {
                    ActiveTicketsHeadline()
                    // The maintenance banner sits under the active headline, so it does not appear
                    // when there are no active tickets.
                    if (isMaintenance) {
                        MaintenanceBanner(modifier = Modifier.fillMaxWidth(), onClick = { maintenanceBottomSheet.value = true })
                        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                    }
                    for (ticket in activeTickets.value ?: listOf()) {
                        ActiveOneTripTicket(
                            authInfo = ticket,
                            isValidInOneMinute = viewModel.isValidInOneMinute(ticket.purchaseDate, ticket.validFrom, ticket.validUntil),
                            optionsCallback = { ticketDataBottomSheet.value = true }
                        )
                        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                    }
                }

                if (!inactiveTickets.value.isNullOrEmpty() || !multiTripTickets.isNullOrEmpty()) {
                    // The wider gap is added only when an active section sits above this one.
                    if (!activeTickets.value.isNullOrEmpty()) Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace900.dp))

                    // The headline receives whether active tickets exist so it can vary its text
                    // or layout.
                    OutstandingTicketsHeadline(!activeTickets.value.isNullOrEmpty())

                    for (multiTripTicket in multiTripTickets ?: listOf()) {
                        // During maintenance, the more-credits tap shows a short, dismissible
                        // snackbar instead of fetching the configuration.
                        MultiTripTicket(
                            ticketData = multiTripTicket,
                            onTicketDataClick = { ticketDataBottomSheet.value = true },
                            onMoreCreditsClick = { if (!isMaintenance) viewModel.getMultiTripTicketConfigData(multiTripTicket, onResult) else scaffoldViewModel.showSnackBar(SnackBarData(TranslationDataManager.localize(locals ?: mapOf(), "maintenance-multi-trip-snackbar"), duration = SnackbarDuration.Short , withDismissAction = true)) }
                        )
                        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                    }

                    // Inactive tickets come after the multi-trip tickets and use the same
                    // composable as active tickets.
                    for (ticket in inactiveTickets.value ?: listOf()) {
                        ActiveOneTripTicket(
                            authInfo = ticket,
                            isValidInOneMinute = viewModel.isValidInOneMinute(ticket.purchaseDate, ticket.validFrom, ticket.validUntil),
                            showQrCodeAlways = settings?.get("test-show-ticket-qr-always") as Boolean? ?: false,
                            optionsCallback = { ticketDataBottomSheet.value = true }
                        )
                        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                    }
                }
            }
        )
    }
}
