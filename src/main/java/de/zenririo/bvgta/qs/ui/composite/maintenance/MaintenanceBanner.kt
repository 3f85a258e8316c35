/*
 * Draws a tappable maintenance card: a decorative icon, a heading and a message in one text
 * column, and a trailing arrow in a single row. Both texts are looked up by key in the locals map
 * of the current LocalLanguageSetup. A tap anywhere on the card calls the caller's onClick.
 */
package de.zenririo.bvgta.qs.ui.composite.maintenance

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.MaintenanceIcon
import de.zenririo.bvgta.qs.persistence.preferences.MaintenanceRightArrowIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIconVariableSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

/**
 * Maintenance banner card.
 * Shows a maintenance icon, a localized heading and message, and a right arrow icon;
 * [onClick] is invoked when the card is tapped.
 */
@Composable
fun MaintenanceBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The locals map can be null, so an empty map is used in its place; both localize calls below
    // therefore always receive a map.
    val locals = LocalLanguageSetup.current.locals ?: emptyMap()

    // clickable is chained onto the caller's modifier, so the whole card is the tap target and any
    // caller modifiers apply first.
    CardElement(
        modifier = modifier.clickable { onClick() },
        padding = BdsTokensGlobal.bdsSpace500.dp,
        isEnableBackground = true
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons are hidden from accessibility services with invisibleToUser, so screen
            // readers only announce the two texts.
            BdsColorIconVariableSize(
                modifier = Modifier.semantics { invisibleToUser() },
                iconData = MaintenanceIcon(),
                size = 60.dp
            )
            // weight(1f) gives this column all the width left after the 60 dp icon and the arrow,
            // which keeps the arrow at the row's end. The start padding reuses the card's padding
            // token.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 0.dp, start = BdsTokensGlobal.bdsSpace500.dp, end = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading is limited to one line, so a long translation cannot grow the card's
                // height.
                BdsText(
                    text = TranslationDataManager.localize(locals, "maintenance-banner-heading"),
                    style = MaterialTheme.typo.bdsText300CompactBold,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
                // The message is also capped at one line.
                BdsText(
                    text = TranslationDataManager.localize(locals, "maintenance-banner-message"),
                    style = MaterialTheme.typo.bdsText300CompactRegular,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            }
            // This arrow has no click handler of its own; taps are handled by the card.
            BdsIcon(
                modifier = Modifier.semantics { invisibleToUser() },
                iconData = MaintenanceRightArrowIcon(),
                size = BdsIconSize.xlarge
            )
        }
    }
}
