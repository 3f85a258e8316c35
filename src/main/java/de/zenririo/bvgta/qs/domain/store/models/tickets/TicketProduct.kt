/*
 * Reads one ticket product out of an untyped map, applying defaults for price and kind and
 * reordering its dialog components by a fixed component order.
 */
package de.zenririo.bvgta.qs.domain.store.models.tickets

data class TicketProduct(
    val productId: String,
    val asset: String,
    val name: String,
    val shortDescription: String,
    val longDescription: String?,
    val price: Int?,
    val configComplete: Boolean,
    val bookmark: String?,
    val webViewLink: String? = null,
    val configNeedsAuth: Boolean? = null,
    val configDialogComponents: List<TicketConfigDialog>? = null,
    val kind: String
) {
    companion object {
        fun fromMap(
            map: Map<*, *>,
            asset: String? = null
        ): TicketProduct {
            val dialogComponents = (map["dialogComponents"] as Iterable<*>?)?.map { comp -> TicketConfigDialog.fromMap(comp as Map<*, *>) }
            val id = map["id"].toString()
            // A non-null asset argument wins over the map's "assetId" entry.
            val assetId = asset ?: map["assetId"].toString()
            val name = map["name"].toString()
            val shortDescription = map["shortDescription"].toString()
            val longDescription = map["longDescription"]?.toString()
            // The price is truncated, so 12.99 becomes 12, and an absent price gives 0, so price
            // is never null here.
            val price = (map["priceWithTax"] as Double?)?.toInt() ?: 0
            val configComplete = (map["complete"] == true)
            // An absent bookmark becomes the text "null" rather than a Kotlin null.
            val bookmark = map["bookmark"].toString()

            // sort dialogComponents into the fixed custom dialog order
            val finalDialogComponents = dialogComponents?.sortedBy {
                // indexOf returns -1 for ids missing from customDialogOrder, so those components
                // sort first; the stable sort keeps their relative order.
                customDialogOrder.indexOf(it.componentId)
            }

            val kind = map["kind"]?.toString() ?: "STANDARD"

            // webViewLink and configNeedsAuth are not read from the map and keep their null
            // defaults.
            return TicketProduct(
                productId = id,
                asset = assetId,
                name = name,
                shortDescription = shortDescription,
                longDescription = longDescription,
                price = price,
                configComplete = configComplete,
                bookmark = bookmark,
                configDialogComponents = finalDialogComponents,
                kind = kind,
            )
        }
    }
}
