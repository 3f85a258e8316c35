/*
 * Holds the state of the ticket history list. This is the shared flow of history tickets plus the
 * date range the user has picked as a filter, which the ViewModel writes to.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import java.time.LocalDate

class TicketHistoryViewDataModel(
    private val coroutineScope: CoroutineScope,
    private val diContainer: DIContainer
) {
    /**
     * Shared with a 5-second grace period after the last observer, and an empty list until the
     * first emission.
     */
    val ticketHistory: StateFlow<List<HistoryTicket>> =
        diContainer.appState.ticketingState.historyTickets.stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5_000),
            listOf()
        )

    /**
     * Starts as the range from one month before today up to today, based on the device clock at
     * construction. Null means no range is selected.
     */
    val selectedDateRange = MutableStateFlow<LocalDateRange?>(
        LocalDateRange(
            minDateTime = LocalDate.now().minusMonths(1),
            maxDateTime = LocalDate.now()
        ))
}
