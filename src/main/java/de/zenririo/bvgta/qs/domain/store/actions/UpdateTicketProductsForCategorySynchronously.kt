package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct

/**
 * Action carrying updated products of the category with categoryId; the products keep their place
 * in that category.
 */
data class UpdateTicketProductsForCategorySynchronously(
    val categoryId: String,
    val products: List<TicketProduct>
) : Action
