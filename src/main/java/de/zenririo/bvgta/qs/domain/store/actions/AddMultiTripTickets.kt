/*
 * Store action carrying a list of BoughtMultiTripTicket values, and the list may be empty.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket

data class AddMultiTripTickets(
    val multiTripTickets: List<BoughtMultiTripTicket>,
) : Action
