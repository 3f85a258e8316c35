/*
 * Adds one lazy list item per product of a category, and each item draws its product with
 * TicketItemContent.
 */
package de.zenririo.bvgta.qs.ui.composite.tickets

import androidx.compose.foundation.lazy.LazyListScope

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts

/**
 * Each item key combines the product's index and its name, so the third product, with name X, gets
 * "product-2-X". Products of other kinds still take an item, but that item emits nothing.
 */
fun LazyListScope.TicketProductItems(
    categoryWithProducts: TicketProductCategoryWithTicketProducts,
    onWebViewClicked: ((TicketProduct) -> Unit)?,
    onTicketSelected: (TicketProduct) -> Unit,
) = categoryWithProducts.products.forEachIndexed { index, product ->
    item(
        key = "product-$index-${product.name}",
        content = { TicketItemContent(product, onWebViewClicked, onTicketSelected) })
}
