/*
 * Store action carrying a list of BoughtTicket values, which may be empty.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket

data class AddTickets(
    val tickets: List<BoughtTicket>
) : Action
