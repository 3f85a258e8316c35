/*
 * Carries bought multi-trip tickets and their detail info as two separate lists inside one store
 * Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtMultiTripTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails

data class UpdateMultiTicketsData(val multiTickets: List<BoughtMultiTripTicket>, val multiTicketsDetailInfo: List<MultiTripTicketDetails>): Action
