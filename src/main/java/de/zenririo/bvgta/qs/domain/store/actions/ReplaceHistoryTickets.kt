/*
 * Action whose whole payload is a List of HistoryTicket values, which may be empty.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.HistoryTicket

data class ReplaceHistoryTickets(val tickets: List<HistoryTicket>) : Action
