/*
 * Renders the purchase bottom bar: a tappable legal hint that opens the terms in German or
 * English, then a row with an optional add-to-cart icon button and a full-width buy button. The
 * buy button's text comes from buildButtonLabel, which picks localized strings and may prefix a
 * formatted price. Both functions read LocalLanguageSetup, so they must run inside a composition
 * that provides it. The Koin-resolved view model is used only to open the terms link.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomBar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigAddToCartButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import org.koin.androidx.compose.koinViewModel

/**
 * Composable only because it reads LocalLanguageSetup.current for the locale list; it holds no
 * state and returns a plain string.
 */
@Composable
fun buildButtonLabel(
    isCart: Boolean = false,
    isRedeem: Boolean = false,
    isMultiTicket: Boolean = false,
    price: Int? = null,
    count: Int? = null,
    ): String {
    // Redeem wording is used only when both flags are set; every other combination falls through
    // to the cart or purchase label.
    if (isMultiTicket && isRedeem) {
        var pricePrefix = ""
        // The price is prefixed only when it is positive, so null or 0 gives a label with no price
        // and no dash.
        if (price != null && price > 0) {
            pricePrefix = UIHelper.formatTicketPrice(price).toString() + " – "
        }
        var buttonLabel = ""
        // A null or non-positive count falls back to the plain purchase label, so a redeem bar
        // without a count reads like a normal purchase.
        if (count == null || count < 1) {
            buttonLabel = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-purchase-button-label")
        } else {
            var a = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-direct-buy-redeem-single-label-a")
            val b = TranslationDataManager.localize(
                LocalLanguageSetup.current.locals,
                if (count > 1) "purchase-config-direct-buy-redeem-multi-label-b"
                else "purchase-config-direct-buy-redeem-single-label-b"
            )
            // Example: count 3 gives a + "3" + " " + the multi b text, while count 1 uses the
            // single b text. The a text is joined directly to the number, so any space before it
            // must be inside that string.
            buttonLabel = a + count + " " + b
        }
        // The price prefix is applied after the label is chosen, so it precedes either the redeem
        // text or the fallback.
        buttonLabel = pricePrefix + buttonLabel
        return buttonLabel
    } else {
        var pricePrefix = ""
        if (price != null && price > 0) { pricePrefix = UIHelper.formatTicketPrice(price).toString() + " – " }
        var buttonLabel = pricePrefix
            // isCart only matters in this branch; in the redeem branch it is ignored.
            if (isCart) {
                buttonLabel += TranslationDataManager.localize(LocalLanguageSetup.current.locals, "cart-purchase-button-label")
            } else {
                buttonLabel += TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-purchase-button-label")
            }
         return  buttonLabel
    }
}

@Composable
fun BuyTicketsBottomBar(
    isCart: Boolean = false,
    isRedeem: Boolean = false,
    count: Int? = null,
    price: Int? = null,
    isMultiTicket: Boolean = false,
    isBerlinTicketS: Boolean = false,
    viewModel: BuyTicketsBottomBarViewModel = koinViewModel(),
    onAddToCart: (() -> Unit)? = null,
    onBuyCart: (() -> Unit)? = null
    ) {

    val context = LocalContext.current
    // The language is read once per composition, and the click handler below uses this captured
    // value.
    val language = LocalLanguageSetup.current.language
    Surface(
        color = MaterialTheme.colors.bdsColorBackgroundElevated,
        shadowElevation = if (!isSystemInDarkTheme()) BdsTokensGlobal.bdsSpace700.dp else 0f.dp
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp, vertical = BdsTokensGlobal.bdsSpace500.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Legal hint opens the terms in the current language
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = BdsTokensGlobal.bdsSpace400.dp)
                    .semantics { role = Role.Button }
                    .clickable(onClick = {
                        if (language == Language.GERMAN) viewModel.openUrl (context, "ENV_URL_TERMS_DE")
                        else viewModel.openUrl (context, "ENV_URL_TERMS_EN")
                    }), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                BdsText(
                    Modifier.fillMaxWidth(),
                    style = MaterialTheme.typo.bdsText100CompactRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                    text = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "purchase-config-legal-hint"),
                    textAlign = TextAlign.Center
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(BdsTokensGlobal.bdsSpace200.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The add-to-cart icon appears only when a callback exists and the ticket is
                // neither multi nor isBerlinTicketS; otherwise the buy button fills the row alone.
                if (onAddToCart != null && !isMultiTicket && !isBerlinTicketS) {
                    BdsIconButton(
                        variant = BdsButtonVariant.outline,
                        size = BdsButtonSize.medium,
                        iconData = PurchaseConfigAddToCartButtonIcon()
                    ) {
                        onAddToCart()
                    }
                }

                // With a null onBuyCart the button is still shown, but tapping it does nothing.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = BdsButtonSize.medium,
                    text = buildButtonLabel(isCart, isRedeem, isMultiTicket, price, count),
                    onClick = onBuyCart ?: {}
                )
            }
        }
    }
}
