/*
 * Renders the ticket history screen: it collects the history and the selected date range from the
 * view data model, asks the view model to refresh once on entry, and lets the user narrow the list
 * by date through a bottom sheet. If a range is set, the history is filtered by it. The result
 * then shows as one of three things: a general empty state, a filter empty state with a reset
 * button, or day groups from the view model's sort, each with a date header and tappable items.
 * The sheet's visibility is the only state kept here, while the range lives in the view model,
 * which both the sheet and the reset button update.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.ClockBackwardIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsHistoryEmptyFilterStateIllustration
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsHistoryEmptyStateIllustration
import de.zenririo.bvgta.qs.persistence.preferences.ProfileInvoiceFilterButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.TimeIntervalFilterModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.storage.TicketHelper
import de.zenririo.bvgta.qs.ui.composite.ticketHistory.TicketHistoryItem
import de.zenririo.bvgta.qs.ui.composite.ticketHistory.TicketHistoryList
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo
import org.koin.androidx.compose.koinViewModel

/**
 * Dependencies default to the root nav controller and Koin view models. The dataModel default is
 * the viewDataModel of a TicketHistoryViewModel resolved through its own koinViewModel call.
 */
@Composable
fun TicketHistoryView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: TicketHistoryViewModel = koinViewModel(),
    dataModel: TicketHistoryViewDataModel = koinViewModel<TicketHistoryViewModel>().viewDataModel,
) {
    // Starts with an empty list until the flow emits, and collects only while the lifecycle is at
    // least started. The first frame before any emission therefore falls into the empty-history
    // branch below.
    val ticketHistoryData = dataModel.ticketHistory.collectAsStateWithLifecycle(emptyList())
    // Collected without an initial value, so selectedDateRange must be a StateFlow. A null value
    // means no filter is active.
    val selectedDateRange = dataModel.selectedDateRange.collectAsStateWithLifecycle()
    // rememberSaveable keeps the sheet open across configuration changes.
    val showFilters = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refreshTicketDataHistory() }
    AppScaffold(
        titleKey = "my-tickets-history-navbar-heading",
        onBackButton = { navCtrl.navigateUp() }
    ) {

        val dateRange = selectedDateRange.value
        val ticketHistory = ticketHistoryData.value
        val locals = LocalLanguageSetup.current.locals ?: emptyMap()

        // Every callback closes the sheet first. Dismiss leaves the range untouched, while reset
        // and result hand the change to the view model, which pushes it back through
        // selectedDateRange. initialDateRange is the active range, so reopening the sheet shows
        // the current filter.
        TimeIntervalFilterModalBottomSheet(
            showBottomSheet = showFilters.value,
            headingLanguageKey = "my-tickets-history-filter-heading",
            confirmLanguageKey = "my-tickets-history-filter-confirm-button-label",
            resetLanguageKey = "my-tickets-history-filter-reset-button-label",
            initialDateRange = dateRange,
            onDismiss = { showFilters.value = false },
            onReset = {
                showFilters.value = false
                viewModel.resetDateRangeByFilter()
            },
            onResult = {
                showFilters.value = false
                viewModel.selectDateRangeByFilter(it)
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = BdsTokensGlobal.bdsSpace400.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SecondaryPageHeadline(
                headline = TranslationDataManager.localize(locals, "my-tickets-history-page-heading"),
                bottomPadding = BdsTokensGlobal.bdsSpace400.dp
            )

            // Only opens the sheet; the filter itself is applied when the sheet returns a result.
            BdsButton(
                variant = BdsButtonVariant.fill,
                text = TranslationDataManager.localize(locals, "profile-invoices-filter-button-label"),
                iconData = ProfileInvoiceFilterButtonIcon(),
                onClick = { showFilters.value = true },
                modifier = Modifier.fillMaxWidth()
            )
            // With no active range the full history is used as is; otherwise the view model
            // narrows it to dateRange.
            val filteredHistory = if (dateRange != null)
                viewModel.filterTicketHistory(
                    ticketHistory!!, dateRange
                ) else ticketHistory!!

            // Branch order matters. An empty history is checked first so that a user with no
            // tickets sees the general empty state. The filter empty state with its reset button
            // appears only when tickets exist but none fall in the range.
            when {
                (ticketHistory.isNullOrEmpty()) -> TicketHistoryEmpty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = BdsTokensGlobal.bdsSpace700.dp),
                    locals = locals,
                )
                (filteredHistory.isEmpty()) -> TicketHistoryFilteredEmpty(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = BdsTokensGlobal.bdsSpace700.dp),
                    locals = locals,
                    resetButtonClick = { viewModel.resetDateRangeByFilter() }
                )
                else -> {
                    // Each entry destructures into a timestamp and its tickets. The timestamp
                    // becomes a header formatted as day.month.year, followed by those tickets in
                    // one list.
                    val sorted = viewModel.sortTicketHistory(filteredHistory)
                    sorted.forEach { (timeStamp, tickets) ->
                        BdsText(
                            text = TicketHelper.formatDateTime(
                                timeStamp,
                                "dd.MM.yyyy"
                            ),
                            style = MaterialTheme.typo.bdsText200CompactBold,
                            modifier = Modifier.padding(
                                top = BdsTokensGlobal.bdsSpace600.dp,
                                bottom = BdsTokensGlobal.bdsSpace200.dp
                            ),
                        )
                        TicketHistoryList {
                            // A missing name or buy date becomes an empty string. A ticket counts
                            // as redeemed only when its price is exactly 0.0, so a price of 2.5
                            // shows as a normal purchase.
                            tickets.forEach { ticket ->
                                TicketHistoryItem(
                                    name = ticket.name ?: "",
                                    time = ticket.buyDate ?: "",
                                    redeemed = ticket.price == 0.0
                                ) {
                                    // Opens the detail screen with the ticket's id as the ticketId
                                    // route argument, using the same navCtrl as the back button.
                                    navCtrl.navigate(
                                        Screens.TabTickets.HistoryDetail.routeWithArguments(
                                            "ticketId" to ticket.id
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Adds bottom space after the last day group.
                    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                }
            }
        }
    }
}

/**
 * Shown when the history is null or empty, before any filter is considered.
 */
@Composable
private fun TicketHistoryEmpty(
    modifier: Modifier = Modifier,
    locals: Map<String, String> = emptyMap(),
) {
    EmptyContentMessage(
        message = TranslationDataManager.localize(
            locals,
            "my-tickets-history-empty-state-message"
        ),
        iconData = MyTicketsHistoryEmptyStateIllustration(),
        modifier = modifier
    )
}

/**
 * Both children are emitted into the caller's Column, so the reset button stacks below the
 * message. The caller wires the button to resetDateRangeByFilter, the same call as the sheet's
 * reset action.
 */
@Composable
private fun TicketHistoryFilteredEmpty(
    modifier: Modifier = Modifier,
    locals: Map<String, String> = emptyMap(),
    resetButtonClick: () -> Unit = {}
) {
    EmptyContentMessage(
        message = TranslationDataManager.localize(
            locals,
            "my-tickets-history-filter-empty-state"
        ),
        iconData = MyTicketsHistoryEmptyFilterStateIllustration(),
        modifier = modifier
    )
    BdsButton(
        variant = BdsButtonVariant.outline,
        text = TranslationDataManager.localize(
            locals,
            "my-tickets-history-filter-reset-button-label"
        ),
        iconData = ClockBackwardIcon(),
        onClick = { resetButtonClick() },
        modifier = Modifier.fillMaxWidth()
    )
}
