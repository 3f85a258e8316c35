/*
 * Shows the selected ticket product's name, short description and expandable long description as
 * one lazy-list entry, framed by design-system spacers. The product comes through a nested State,
 * so both layers are read. Recomposition then follows either the outer state switching to another
 * inner state or the inner product changing. The expanded flag is kept in ProductViewDataModel
 * rather than in local remembered state. That model owns it, and this item only reads and toggles
 * it.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigArrowDownIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigArrowUpIcon
import de.zenririo.bvgta.qs.ui.composite.headlines.HeadlineWithText
import de.zenririo.ta.ui.theme.typo

class TicketInfoItemContent(
    private val viewDataModel: ProductViewDataModel,
    private val selectedTicketProduct: State<State<TicketProduct?>>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The top gap uses the space-400 token and the bottom gap the space-500 token. `.dp` turns
        // each token number into a density-independent size.
        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
        // Both text styles are resolved from the current theme during composition, so a theme
        // change restyles the header and the description.
        val typoHeader = MaterialTheme.typo.bdsText500CompactBold
        val typoDescription = MaterialTheme.typo.bdsText300CompactRegular
        // With no product, the headline and short text fall back to "-" while the long text falls
        // back to an empty string. An empty screen therefore shows "-" twice and an empty
        // expandable part.
        val productName = selectedTicketProduct.value.value?.name ?: "-"
        val productShortDescription = selectedTicketProduct.value.value?.shortDescription ?: "-"
        val selectedTicketProductLongDescription =
            selectedTicketProduct.value.value?.longDescription ?: ""
        // The arrow and `showLongMessage` read the same flag, so the icon points up exactly while the
        // long text is expanded.
        val arrowIcon = if (viewDataModel.ticketInformationExpanded.value) {
            PurchaseConfigArrowUpIcon()
        } else {
            PurchaseConfigArrowDownIcon()
        }
        // `onClickAction` flips that shared flag, and the next recomposition swaps the text and the
        // arrow together.
        HeadlineWithText(
            headlineStyle = typoHeader,
            messageStyle = typoDescription,
            headline = productName,
            message = productShortDescription,
            longMessage = selectedTicketProductLongDescription,
            showLongMessage = viewDataModel.ticketInformationExpanded.value,
            iconData = arrowIcon,
            onClickAction = {
                viewDataModel.ticketInformationExpanded.value =
                    !viewDataModel.ticketInformationExpanded.value
            }
        )
        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace500.dp))
    }
}
