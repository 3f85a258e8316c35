/*
 * Pairs a dialog id with the value selected for it.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketConfigSelectedOption(
    val dialogId: String,
    val selectedValue: String,
)
