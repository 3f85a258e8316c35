/*
 * Store action wrapping a single TicketAuthorizationInfo, and as a data class it is compared by
 * value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo

data class AddTicketAuthorizationInfo(
    val ticketAuthorizationInfo: TicketAuthorizationInfo,
) : Action
