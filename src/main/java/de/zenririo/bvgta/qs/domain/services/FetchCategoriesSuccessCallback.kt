/*
 * Turns a categories response into category models with their products, drops the ones the service
 * filters out, appends a fixed web view category, stores the list and records the fetch time. The
 * optional callback then gets true. A missing or empty category list gets false and leaves the
 * store and the timestamp untouched.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.actions.AddTicketProductCategories
import de.zenririo.bvgta.qs.domain.store.daos.CategoryWithProducts
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategory
import de.zenririo.bvgta.qs.persistence.preferences.Language

import java.time.LocalDateTime

/**
 * Success callback for load categories request in fetch categories and products.
 *
 * @property service Active service instance.
 * @property callback Additional callback to call.
 * @property lang Language for product model localization.
 */
internal class FetchCategoriesSuccessCallback(
    private val service: TicketingServiceImpl,
    private val callback: ((Boolean) -> Unit)?,
    private val lang: Language
) : (Map<String, Any>) -> Unit {
    override fun invoke(it: Map<String, Any>) {
        @Suppress("UNCHECKED_CAST")
        val arrayList = it["categories"] as ArrayList<Map<String, Any>>?

        if (arrayList != null && arrayList.isNotEmpty()) {
            val newCats = arrayList.mapIndexed { index, catData ->
                val categoryID = catData["id"] as String
                @Suppress("UNCHECKED_CAST")
                val productData = catData["products"] as List<Map<String, Any>>
                // Each product is built with the asset resolved from its asset id; a missing id
                // becomes the string "null" through toString.
                val products = productData.map { prodData ->
                    TicketProduct.fromMap(
                        prodData,
                        service.resolveAssetForAssetId(prodData["assetId"].toString())
                    )
                }
                // Server categories without a custom order get index plus list size; with three
                // categories, the one at index 1 gets order 4.
                val order =
                    service.customCategoryOrder(categoryID) ?: (index + arrayList.size)

                // The category keeps only the ids of its products, while the product models travel
                // beside it in the wrapper.
                CategoryWithProducts(
                    TicketProductCategory.fromMap(
                        catData,
                        order,
                        products.map { it.productId }
                    ),
                    products
                )
            }.filterNot { service.categoryShouldBeFiltered(it) }.toMutableList()

            // Fixed category holding the D-Ticket web view product
            val newCat = CategoryWithProducts(
                category = TicketProductCategory(
                    id = "Für echte Berliner",
                    nameResource = "purchase-products-webview-products-category",
                    order = service.customCategoryOrder("Für echte Berliner"),
                    products = listOf(
                        "purchase-products-d-ticket-name",
                        "purchase-products-bvg-ticket-name"
                    )
                ),
                products = listOf(
                    TicketProduct(
                        "d_ticket",
                        "purchase-products-d-ticket",
                        "purchase-products-d-ticket-name",
                        "purchase-products-d-ticket-desc",
                        "",
                        null,
                        true,
                        null,
                        service.resolveUrlForProduct("d_ticket", lang),
                        productCode = "STANDARD"
                    )
                )
            )
            // The fixed category is added after filtering, so categoryShouldBeFiltered never
            // removes it.
            newCats.add(newCat)

            service.appStore.dispatch(AddTicketProductCategories(newCats))
            // Only a non-empty response updates lastTicketFetch, which
            // fetchTicketProductCategoriesWithTicketProducts uses to skip requests within its
            // minute window.
            service.lastTicketFetch = LocalDateTime.now()

            // True is reported even if every server category was filtered out, since the fixed
            // category is always present.
            callback?.invoke(true)
        } else callback?.invoke(false)
    }
}
