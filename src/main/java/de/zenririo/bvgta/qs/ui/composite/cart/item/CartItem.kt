/*
 * Renders one cart line as a card and holds no state: taps go back through increment, decrement
 * and remove. The top row shows the icon, a text block and the price. The bottom row holds
 * controls chosen by isMultiCounter and count. Ticket-count words are looked up in translationData
 * through TranslationDataManager.
 */
package de.zenririo.bvgta.qs.ui.composite.cart.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.persistence.preferences.CartItemMinusIcon
import de.zenririo.bvgta.qs.persistence.preferences.CartItemPlusIcon
import de.zenririo.bvgta.qs.persistence.preferences.CartItemTrashBinIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * One cart entry: icon, name, validity, optional origin and unit price. A multi-buy entry gets a
 * counter whose minus button turns into a trash bin at one ticket; any other entry only has the
 * trash bin.
 */
@Composable
fun CartItem(
    name: String,
    validity: String,
    origin: String?,
    price: String,
    icon: BdsIconData,
    count: Int,
    isMultiCounter: Boolean,
    translationData: Map<String, String>,
    increment: () -> Unit,
    decrement: () -> Unit,
    remove: () -> Unit,
) {
    CardElement(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The icon is hidden from screen readers, so only the texts are announced.
                BdsColorIcon(
                    modifier = Modifier.semantics { invisibleToUser() },
                    iconData = icon,
                    size = BdsIconSize.large,
                )
                // weight(1f) gives the text column all width left after the icon and the price, so
                // a long name wraps instead of pushing the price aside.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = BdsTokensGlobal.bdsSpace300.dp),
                ) {
                    BdsText(text = name, style = MaterialTheme.typo.bdsText300CompactBold)
                    BdsText(
                        modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                        text = validity,
                        style = MaterialTheme.typo.bdsText200CompactRegular,
                        color = MaterialTheme.colors.bdsColorForegroundSubtle,
                    )
                    // When origin is null, the origin line is left out entirely instead of being
                    // shown empty.
                    origin?.let {
                        BdsText(
                            modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                            text = it,
                            style = MaterialTheme.typo.bdsText200CompactRegular,
                            color = MaterialTheme.colors.bdsColorForegroundSubtle,
                        )
                    }
                }
                // price is shown exactly as passed in; this composable does no formatting.
                BdsText(text = price, style = MaterialTheme.typo.bdsText300CompactBold)
            }
            // The controls sit right-aligned in their own row below the texts.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = BdsTokensGlobal.bdsSpace300.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // count picks the left button. At 2 or more it is minus and calls decrement; at 1
                // or less it is the trash bin and calls remove. So decrement is never called for a
                // count of 1. E.g. count 3 gives minus, while count 1 gives the trash bin.
                if (isMultiCounter) {
                    BdsIconButton(
                        size = BdsButtonSize.small,
                        colorOverride = BdsButtonColorOverride.subtle,
                        iconData = if (count > 1) CartItemMinusIcon() else CartItemTrashBinIcon(),
                        onClick = if (count > 1) decrement else remove,
                    )
                    // "2 Tickets" between the buttons; only a count of 1 takes the singular.
                    BdsText(
                        modifier = Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace300.dp),
                        text = "$count " + TranslationDataManager.localize(
                            translationData,
                            if (count == 1) "cart-ticket-singular" else "cart-ticket-plural",
                        ),
                        style = MaterialTheme.typo.bdsText300NormalBold,
                    )
                    // No upper limit is checked here; every tap calls increment.
                    BdsIconButton(
                        size = BdsButtonSize.small,
                        colorOverride = BdsButtonColorOverride.subtle,
                        iconData = CartItemPlusIcon(),
                        onClick = increment,
                    )
                } else {
                    // An entry without a counter can only be removed.
                    BdsIconButton(
                        size = BdsButtonSize.small,
                        colorOverride = BdsButtonColorOverride.subtle,
                        iconData = CartItemTrashBinIcon(),
                        onClick = remove,
                    )
                }
            }
        }
    }
}
