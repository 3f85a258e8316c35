/*
 * Exposes the ticket ID saved in navigation state and the shared history-ticket flow for the
 * ticket history detail screen. Both are read once, when the object is built.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import androidx.lifecycle.SavedStateHandle
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class TicketHistoryDetailViewDataModel(
    private val coroutineScope: CoroutineScope,
    private val diContainer: DIContainer,
    private val savedStateHandle: SavedStateHandle
) {
    /**
     * Read from the saved navigation state under "ticketId". It falls back to an empty string when
     * no such entry exists.
     */
    var ticketId: String = savedStateHandle.get<String>("ticketId") ?: ""

    /**
     * Collects upstream only while someone observes, and keeps collecting for 5 seconds after the
     * last observer leaves. Until the first emission, observers see an empty list.
     */
    val ticketHistory: StateFlow<List<HistoryTicket>> =
        diContainer.appState.ticketingState.historyTickets.stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5_000),
            listOf()
        )

}
