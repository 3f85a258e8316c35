/*
 * Room query result that pairs one category with the products linked to it through the junction
 * table. The products getter re-sorts them into the category's productOrder on every read.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.compose.runtime.Stable
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

@Stable
data class TicketProductCategoryWithTicketProducts(
    @Embedded
    var category: TicketProductCategory,
    @Relation(
        parentColumn = "id",
        entityColumn = "productId",
        associateBy = Junction(
            value = TicketProductCategoryRelation::class,
            parentColumn = "productCategoryId",
            entityColumn = "productId",
        ),
    )
    private val _products: List<TicketProduct>,
) {
    // Sorted by the position of each product in the category's product order
    val products: List<TicketProduct>
        get() {
            // The sort is stable and keys on each id's position in productOrder. An id absent from
            // the list gets -1 and sorts first. Example: order [b, a] with products a, b, c gives
            // c, b, a. If productOrder is null, every key is null and the loaded order is kept.
            return _products.sortedWith(
                compareBy {
                    category
                        .productOrder
                        ?.indexOf(it.productId)
                },
            )
        }
}
