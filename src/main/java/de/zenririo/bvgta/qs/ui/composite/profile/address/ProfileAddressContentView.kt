/*
 * Shows either an empty state or the caller's address content in a top-aligned column, depending
 * on isEmpty. When empty, it shows a localized headline and an empty-content message, and that
 * message's button calls onAddAddress. Otherwise it runs only the content lambda. Every label is
 * looked up by key in locals through TranslationDataManager.localize.
 */
package de.zenririo.bvgta.qs.ui.composite.profile.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressIllustration
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressPlusIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline

@Composable
fun ProfileAddressContentView(
    modifier: Modifier = Modifier,
    locals: Map<String, String>,
    isEmpty: Boolean = false,
    onAddAddress: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the empty branch content is never invoked, so anything the caller placed in the slot
        // stays hidden.
        if (isEmpty) {
            SecondaryPageHeadline(headline = TranslationDataManager.localize(locals, "profile-address-heading-home"))
            // The button forwards to onAddAddress, whose default does nothing, so a caller that
            // omits it gets a button with no effect.
            EmptyContentMessage(
                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                iconData = ProfileAddressIllustration(),
                message = TranslationDataManager.localize(locals, "profile-address-empty-state-message"),
                buttonLabel = TranslationDataManager.localize(locals, "profile-address-add-new"),
                buttonIcon = ProfileAddressPlusIcon(),
                onClick = { onAddAddress() },
            )
        }

        // This check is the exact negation of the one above, so each composition shows exactly one
        // of the two branches.
        if (!isEmpty) {
            content()
        }
    }
}
