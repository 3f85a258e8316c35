/*
 * Formats history-ticket fields for the detail screen in German or English. It also owns the
 * detail view data model, built on viewModelScope so that its shared flow stops when the ViewModel
 * is cleared. Every formatter returns null when any input is null, so callers can pass optional
 * ticket fields straight in. Date strings are parsed with DateUtils and shown as the wall-clock
 * time of the zone they were parsed in. German output adds " Uhr" after each time.
 */
package de.zenririo.bvgta.qs.ui.routes.tickets.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.utils.DateUtils
import java.time.LocalDateTime
import java.time.ZonedDateTime

class TicketHistoryDetailViewModel(
    private val diContainer: DIContainer,
    private val savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    val viewDataModel =
        TicketHistoryDetailViewDataModel(viewModelScope, diContainer, savedStateHandle)

    /**
     * Both branches produce the same date-time text; German only appends " Uhr". Because the
     * `when` covers both Language values, adding a value means adding a branch here.
     */
    fun formatDate(date: String?, language: Language?): String? {
        if (date == null || language == null) return null

        return when (language) {
            Language.GERMAN -> {
                val zonedDateTime: ZonedDateTime = DateUtils.dateStringToZonedDateTime(date)
                val localDateTime: LocalDateTime = zonedDateTime.toLocalDateTime()
                UIHelper.formatDateTime(localDateTime) + " Uhr"
            }

            Language.ENGLISH -> {
                val zonedDateTime: ZonedDateTime = DateUtils.dateStringToZonedDateTime(date)
                val localDateTime: LocalDateTime = zonedDateTime.toLocalDateTime()
                UIHelper.formatDateTime(localDateTime)
            }

        }
    }

    /**
     * Renders a start-stop span. When both ends fall on the same day, the end shows only the time:
     * a 09:15 start and a 10:40 stop give "<start date-time> - 10:40".
     */
    fun formatDateDuration(start: String?, stop: String?, language: Language?): String? {
        if (start == null || stop == null || language == null) return null

        val startZonedDateTime = DateUtils.dateStringToZonedDateTime(start)
        val endZonedDateTime = DateUtils.dateStringToZonedDateTime(stop)

        // Days are compared by year and day-of-year, each in its own parsed zone. Spans crossing
        // midnight, or spanning a year end, show full date-times on both sides.
        if (startZonedDateTime.year != endZonedDateTime.year ||
            startZonedDateTime.dayOfYear != endZonedDateTime.dayOfYear
        ) {
            return when (language) {
                Language.GERMAN -> UIHelper.formatDateTime(startZonedDateTime.toLocalDateTime()) + " Uhr - ${
                    UIHelper.formatDateTime(
                        endZonedDateTime.toLocalDateTime()
                    )
                } Uhr"

                Language.ENGLISH -> UIHelper.formatDateTime(startZonedDateTime.toLocalDateTime()) + " - ${
                    UIHelper.formatDateTime(
                        endZonedDateTime.toLocalDateTime()
                    )
                }"
            }
        }

        // Same-day case: the start keeps its date, while the end is reduced to a LocalTime so that
        // only HH:mm is printed.
        val startTime = startZonedDateTime.toLocalDateTime()
        val endTime = endZonedDateTime.toLocalTime()
        val timePattern = "HH:mm"  // Define the desired time format
        val formatter = java.time.format.DateTimeFormatter.ofPattern(timePattern)

        return when (language) {
            Language.GERMAN -> "${UIHelper.formatDateTime(startTime)} - ${endTime.format(formatter)} Uhr"
            Language.ENGLISH -> "${UIHelper.formatDateTime(startTime)} - ${endTime.format(formatter)}"
        }
    }

    /**
     * Price formatting is left entirely to UIHelper.formatTicketPrice.
     */
    fun formatPrice(price: Double?): String? {
        if (price == null) return null

        return UIHelper.formatTicketPrice(price)

    }
}
