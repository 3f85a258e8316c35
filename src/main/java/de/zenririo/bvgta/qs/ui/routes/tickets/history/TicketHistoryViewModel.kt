/*
 * Drives the ticket history list. Refresh requests go to the ticketing service. Date-range
 * selection is written into the view data model's selectedDateRange. Two helpers take a ticket
 * list, keep no state, and can be applied to ticketHistory values. One filters tickets by buy date
 * within a date range, and the other groups them by calendar day, newest first.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.domain.store.models.LocalDateRange
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket
import de.zenririo.bvgta.qs.utils.DateUtils
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Collections
import kotlinx.coroutines.launch

class TicketHistoryViewModel(
    val diContainer: DIContainer
) : ViewModel() {
    val viewDataModel = TicketHistoryViewDataModel(viewModelScope, diContainer)

    fun refreshTicketDataHistory() {
        diContainer.services.ticketingService.refreshTicketDataHistory()
    }

    /**
     * A null range leaves the current selection untouched. Clearing the selection is done through
     * resetDateRangeByFilter.
     */
    fun selectDateRangeByFilter(range: LocalDateRange?) {
        viewModelScope.launch {
            range?.let {
                viewDataModel.selectedDateRange.emit(it)
            }
        }
    }

    fun resetDateRangeByFilter() {
        viewModelScope.launch {
            viewDataModel.selectedDateRange.emit(null)
        }
    }

    fun filterTicketHistory(
        tickets: List<HistoryTicket>,
        dateRange: LocalDateRange
    ): List<HistoryTicket> {
        // A missing bound is replaced by the other one. With only the max set to day D, the range
        // becomes D 00:00:00 to D 23:59:59.
        val startDate = dateRange.minDateTime ?: dateRange.maxDateTime
        val endDate = dateRange.maxDateTime ?: dateRange.minDateTime

        // With no bounds at all, the result is empty rather than the full list.
        if (startDate == null || endDate == null) {
            return emptyList()
        }

        val filteredTicketHistory = mutableListOf<HistoryTicket>()
        tickets.forEach {
            // Tickets without a buy date are never kept.
            if (it.buyDate != null) {
                val buyDateTime: ZonedDateTime = DateUtils.dateStringToZonedDateTime(it.buyDate)
                // Both bounds are placed in the Berlin time zone through
                // DateUtils.toBerlinTimezone.
                val startDateTime: ZonedDateTime = DateUtils.toBerlinTimezone(
                    LocalDateTime.of(
                        startDate,
                        LocalTime.of(0, 0, 0)
                    )
                )
                val endDateTime: ZonedDateTime = DateUtils.toBerlinTimezone(
                    LocalDateTime.of(
                        endDate,
                        LocalTime.of(23, 59, 59)
                    )
                )
                // Both comparisons are strict. A ticket bought exactly at 00:00:00 on the start
                // day, or at 23:59:59 on the end day, is left out.
                if (startDateTime.isBefore(buyDateTime) && endDateTime.isAfter(buyDateTime)) {
                    filteredTicketHistory.add(it)
                }
            }
        }


        return filteredTicketHistory
    }

    /**
     * Returns one entry per calendar day. Each key is the buy date-time of the first ticket met
     * for that day in input order, and each value holds that day's tickets.
     */
    fun sortTicketHistory(tickets: List<HistoryTicket>): Map<ZonedDateTime, List<HistoryTicket>> {
        val sortedMap: MutableMap<ZonedDateTime, List<HistoryTicket>> = mutableMapOf()
        val remainingTickets = tickets.toMutableList()

        // Each pass takes the head ticket and collects every remaining ticket from the same day,
        // then removes them. The loop ends because each pass removes at least the head.
        while (remainingTickets.isNotEmpty()) {
            val firstTicket = remainingTickets.firstOrNull()
            // Tickets without a buy date can't be grouped by day
            if (firstTicket?.buyDate == null) {
                remainingTickets.removeAt(0)
                continue
            }
            firstTicket?.let { ticket ->
                ticket.buyDate?.let {
                    val firstBuyDateTime: ZonedDateTime =
                        DateUtils.dateStringToZonedDateTime(ticket.buyDate!!)

                    // The head ticket matches itself, so it is always in currentList.
                    val currentList = remainingTickets.filter {
                        it.buyDate != null && sameDate(
                            firstBuyDateTime,
                            DateUtils.dateStringToZonedDateTime(it.buyDate)
                        )
                    }

                    remainingTickets.removeAll(currentList.toSet())
                    // Within a day, tickets are ordered by their buyDate strings, compared as text
                    // in descending order.
                    sortedMap[firstBuyDateTime] =
                        currentList.sortedByDescending { ticket -> ticket.buyDate }
                }
            }
        }

        // Keys are ordered in reverse, so the most recent day comes first.
        return sortedMap.toMap().toSortedMap(Collections.reverseOrder())
    }

    /**
     * Compares year and day-of-year, each in its own zone, ignoring the time of day.
     */
    private fun sameDate(date1: ZonedDateTime, date2: ZonedDateTime): Boolean {
        return date1.dayOfYear == date2.dayOfYear && date1.year == date2.year
    }
}
