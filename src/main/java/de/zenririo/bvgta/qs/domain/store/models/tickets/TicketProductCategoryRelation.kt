/*
 * Room junction table for a many-to-many link between ticket product categories and ticket
 * products. Each row pairs one category id with one product id.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite primary key stores each category and product pair only once. The foreign keys
 * require both ids to exist in their parent tables.
 */
@Entity(
    primaryKeys = ["productCategoryId", "productId"],
    foreignKeys = [
        ForeignKey(
            entity = TicketProductCategory::class,
            parentColumns = ["productCategoryId"],
            childColumns = ["productCategoryId"],
        ),
        ForeignKey(
            entity = TicketProduct::class,
            parentColumns = ["productId"],
            childColumns = ["productId"],
        )
    ],
)
@Stable
data class TicketProductCategoryRelation(
    val productCategoryId: String,
    val productId: String,
)
