/*
 * Room result type that embeds the category's columns directly and adds every TicketProduct row
 * whose category_id matches the category's category_id, which Room loads in a separate query.
 */
package de.zenririo.bvgta.qs.domain.store.daos

import androidx.room.Embedded
import androidx.room.Relation
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory

data class CategoryWithProducts(
    @Embedded val category: TicketProductCategory,
    
    @Relation(
        parentColumn = "category_id",
        entityColumn = "category_id"
    )
    val products: List<TicketProduct>
)
