/*
 * Store action wrapping one MultiTripTicketDetails value, and its equality follows that single
 * value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails

data class AddMultiTripTicketDetails(
    val multiTripTicketDetails: MultiTripTicketDetails,
) : Action
