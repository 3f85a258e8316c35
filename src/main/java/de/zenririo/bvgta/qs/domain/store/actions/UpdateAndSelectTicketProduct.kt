/*
 * Carries a single TicketProduct as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct

data class UpdateAndSelectTicketProduct(val product: TicketProduct): Action
