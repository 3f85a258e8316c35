/*
 * Action that carries bought tickets, their authorization info and a keepTickets list of strings,
 * each as a read-only List.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.BoughtTicket
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

data class UpdateTicketsData(
    val tickets: List<BoughtTicket>,
    val ticketsAuthInfo: List<TicketAuthorizationInfo>,
    val keepTickets: List<String>
) : Action
