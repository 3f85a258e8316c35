/*
 * Renders one category's products as list rows, in the order the category holds them, drawing only
 * those of kind "STANDARD". Each row shows the localized name and short description, the product
 * asset as its leading icon and a chevron as its trailing icon. Whether the product has a
 * non-empty web view link decides two things together: whether the row gets an extra icon button,
 * and whether tapping the row calls onWebViewClicked or onTicketSelected.
 */
package de.zenririo.bvgta.qs.ui.composite.tickets

import androidx.compose.runtime.Composable

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseProductsListProductChevronIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseProductsWebviewButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.composed.singleProduct.ListSingleProduct

@Composable
fun ProductCategoryListContent(
    categoryWithProducts: TicketProductCategoryWithTicketProducts,
    onWebViewClicked: ((TicketProduct) -> Unit)?,
    onTicketSelected: (TicketProduct) -> Unit,
) {
    // An empty product list emits no rows, and so does a category whose products are all of other
    // kinds.
    categoryWithProducts.products.forEach { product ->
        // Only standard products are shown
        if (product.kind == "STANDARD")
            // The name and description are localized with the locals read from
            // LocalLanguageSetup.current during composition, so the text follows whatever that
            // composition local provides.
            ListSingleProduct(
                name = TranslationDataManager.localize(LocalLanguageSetup.current.locals, product.name),
                description = TranslationDataManager.localize(LocalLanguageSetup.current.locals, product.shortDescription),
                leadingIcon = BdsIconData.withAssetEnvironment(product.asset, contentDescriptionDe = "", contentDescriptionEn = ""),
                trailingIcon = PurchaseProductsListProductChevronIcon(),
                actionButtons = if (product.webViewLink.isNullOrEmpty()) null
                else {
                    @Composable {
                        // With a null onWebViewClicked both this button and the row tap do nothing
                        // for linked products, because each call uses a safe call.
                        BdsIconButton(
                            colorOverride = BdsButtonColorOverride.subtle,
                            iconData = PurchaseProductsWebviewButtonIcon(),
                            onClick = { onWebViewClicked?.invoke(product) }
                        )
                    }
                },
                // Products with a web view link open it instead of being selected
                onClick = {
                    if (product.webViewLink.isNullOrEmpty())
                        onTicketSelected(product)
                    else onWebViewClicked?.invoke(product)
                },
            )
    }
}
