/*
 * Action that wraps a single TicketProduct value as its only payload.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct

data class UpdateTicketProduct(val product: TicketProduct)
    : Action
