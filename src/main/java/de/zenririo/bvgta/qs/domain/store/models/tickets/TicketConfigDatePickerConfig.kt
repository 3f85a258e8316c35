/*
 * Holds the minimum and maximum dates a ticket date picker allows, as strings.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketConfigDatePickerConfig(
    val minDate: String,
    val maxDate: String
)
