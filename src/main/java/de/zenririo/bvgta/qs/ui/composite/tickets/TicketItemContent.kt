/*
 * Draws one product as a single tile, following the same rules as a list row but with no trailing
 * chevron. Products of any kind other than "STANDARD" emit nothing. The web view link decides both
 * the action button and where a tap goes.
 */
package de.zenririo.bvgta.qs.ui.composite.tickets

import androidx.compose.runtime.Composable

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseProductsWebviewButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.composed.singleProduct.SingleProduct

@Composable
fun TicketItemContent(
    product: TicketProduct,
    onWebViewClicked: ((TicketProduct) -> Unit)?,
    onTicketSelected: (TicketProduct) -> Unit,
) {
    // Only standard products are shown
    if (product.kind == "STANDARD")
        // The name and description come from localizing the product fields with the current
        // LocalLanguageSetup locals. The leading icon is built from the product asset.
        SingleProduct(
            name = TranslationDataManager.localize(LocalLanguageSetup.current.locals, product.name),
            description = TranslationDataManager.localize(LocalLanguageSetup.current.locals, product.shortDescription),
            leadingIcon = BdsIconData.withAssetEnvironment(product.asset, contentDescriptionDe = "", contentDescriptionEn = ""),
            actionButtons = if (product.webViewLink.isNullOrEmpty()) null
            else {
                // This slot exists only when webViewLink is neither null nor empty; otherwise
                // actionButtons is null and the tile has no button.
                @Composable {
                    // Tapping the button calls onWebViewClicked if one was given. Otherwise the
                    // tap has no effect, and the same holds for the tile tap on a linked product.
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
