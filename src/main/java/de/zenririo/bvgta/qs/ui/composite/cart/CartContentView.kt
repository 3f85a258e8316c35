/*
 * Renders the shopping-cart page body: a headline, then one of three bodies chosen from the login
 * and empty flags. CartContentView always draws CartHeadline first, then shows the login prompt,
 * the empty-cart message or the caller's content below it. Every visible string is fetched from
 * the passed locals map through TranslationDataManager.localize using fixed keys. Both message
 * states reuse EmptyContentMessage with the same cart illustration, and their buttons forward to
 * the caller's callbacks.
 */
package de.zenririo.bvgta.qs.ui.composite.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.CartIllustrationIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline

@Composable
fun CartContentView(
    modifier: Modifier = Modifier,
    locals: Map<String, String>,
    isLoggedIn: Boolean = false,
    isEmpty: Boolean = false,
    count: Int? = null,
    onLogin: () -> Unit = {},
    onFindTicket: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Header
        CartHeadline(locals, count)

        // These three conditions are mutually exclusive and cover every flag combination, so
        // exactly one body appears under the headline; isEmpty is ignored while logged out.
        if (!isLoggedIn) {
            CartLoginMessage(
                locals = locals,
                onLogin = onLogin,
            )
        }

        if (isLoggedIn && isEmpty) {
            CartEmpty(
                locals = locals,
                onFindTicket = onFindTicket,
            )
        }

        if (isLoggedIn && !isEmpty) {
            // The lambda runs inside this Column's ColumnScope, so the caller's items stack
            // top-aligned below the headline.
            content()
        }
    }
}

@Composable
fun CartHeadline(locals: Map<String, String>, count: Int? = null) {
    // A null count means the number is unknown, so only the bare header is shown with no
    // parentheses.
    val headline = if (count == null) {
        TranslationDataManager.localize(locals, "cart-page-header")
    } else {
        val pageHeader = TranslationDataManager.localize(locals, "cart-page-header")
        // Only a count of exactly 1 takes the singular key; 0 and every other value take the
        // plural, e.g. count 3 builds "<header> (3 <plural>)".
        val ticket =
            if (count == 1) TranslationDataManager.localize(locals, "cart-ticket-singular")
            else TranslationDataManager.localize(locals, "cart-ticket-plural")

        "$pageHeader ($count $ticket)"
    }

    SecondaryPageHeadline(
        headline = headline,
        bottomPadding = BdsTokensGlobal.bdsSpace400.dp,
    )

}

@Composable
private fun CartEmpty(
    modifier: Modifier = Modifier,
    locals: Map<String, String>,
    onFindTicket: () -> Unit,
) {
    val headline = TranslationDataManager.localize(locals, "cart-empty-header")
    val message = TranslationDataManager.localize(locals, "cart-empty-message")
    val buttonText = TranslationDataManager.localize(locals, "cart-find-ticket")

    EmptyContentMessage(
        modifier = modifier,
        iconData = CartIllustrationIcon(),
        headline = headline,
        message = message,
        buttonLabel = buttonText,
        onClick = onFindTicket,
    )
}

@Composable
private fun CartLoginMessage(
    modifier: Modifier = Modifier,
    locals: Map<String, String>,
    onLogin: () -> Unit,
) {
    // Unlike CartEmpty, no headline is passed here, so the logged-out state shows only the message
    // and the login button.
    EmptyContentMessage(
        modifier = modifier,
        iconData = CartIllustrationIcon(),
        message = TranslationDataManager.localize(locals, "cart-logged-out-message"),
        buttonLabel = TranslationDataManager.localize(locals, "cart-login-button-label"),
        onClick = onLogin,
    )
}
