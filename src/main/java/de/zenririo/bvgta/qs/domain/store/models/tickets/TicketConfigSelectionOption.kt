/*
 * One selectable choice, holding an id and its label text.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketConfigSelectionOption(
    val selectionId: String,
    val label: String
)
