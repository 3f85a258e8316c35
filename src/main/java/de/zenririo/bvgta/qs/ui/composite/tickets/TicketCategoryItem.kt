/*
 * Lays out one category either as a grid or as a list, with the category name localized the same
 * way as the title in both cases. The grid case fills its content with TicketProductItems and the
 * list case with ProductCategoryListContent, and both receive the same padding and the same two
 * callbacks.
 */
package de.zenririo.bvgta.qs.ui.composite.tickets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.composed.productCategory.ListProductCategory
import de.zenririo.ta.ui.composed.productCategory.ProductCategory

@Composable
fun TicketCategoryItem(
    isGridView: Boolean,
    categoryWithProducts: TicketProductCategoryWithTicketProducts,
    horizontalPadding: Dp,
    onWebViewClicked: ((TicketProduct) -> Unit)?,
    onTicketSelected: (TicketProduct) -> Unit,
) {
    if (isGridView)
        // TicketProductItems is an extension on LazyListScope and is called here with no explicit
        // receiver, so this content lambda has to run with a LazyListScope receiver. In that scope
        // each product is added as its own lazy item rather than composed all at once.
        ProductCategory(
            title = TranslationDataManager.localize(LocalLanguageSetup.current.locals, categoryWithProducts.category.name),
            horizontalPadding = horizontalPadding,
            content = { TicketProductItems(categoryWithProducts, onWebViewClicked, onTicketSelected) },
        )
    else ListProductCategory(
        title = TranslationDataManager.localize(LocalLanguageSetup.current.locals, categoryWithProducts.category.name),
        horizontalPadding = horizontalPadding,
        content = { ProductCategoryListContent(categoryWithProducts, onWebViewClicked, onTicketSelected) },
    )
}
