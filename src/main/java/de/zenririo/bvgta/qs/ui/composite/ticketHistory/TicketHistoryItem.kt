/*
 * Renders one entry of the ticket history as a rounded, clickable card with the ticket name, a
 * localized time line and a trailing chevron. The caller supplies the raw time string and a
 * redeemed flag, and the item builds the label text from translation keys. The card and the
 * chevron share one click handler, so tapping either one triggers the same action.
 */
package de.zenririo.bvgta.qs.ui.composite.ticketHistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsHistoryChevronIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.utils.DateUtils
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

import java.time.format.DateTimeFormatter

@Composable
fun TicketHistoryItem(
    modifier: Modifier = Modifier,
    name: String = "",
    time: String = "00:00",
    redeemed: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Falls back to an empty map when the language setup has no locals, so the lookups below
    // always receive a non-null map.
    val locals = LocalLanguageSetup.current.locals ?: emptyMap()
    // Keeps only the clock part of the parsed value and formats it in 24-hour form, for example
    // 14:05. No zone conversion happens here, so the hour is whatever zone the parsed value
    // carries.
    val purchaseTime = DateUtils.dateStringToZonedDateTime(time).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))
    // The outer parentheses make the concatenation apply to the chosen prefix. The result is the
    // prefix, the time and the unit label joined by single spaces.
    val timeLabel = (if (redeemed) {
        TranslationDataManager.localize(locals, "my-tickets-history-redeemed-at-label")
    } else {
        TranslationDataManager.localize(locals, "my-tickets-history-bought-at-label")
    } + " " + purchaseTime + " " + TranslationDataManager.localize(locals, "my-tickets-history-time-unit-label"))

    // The clip is applied before clickable, so the click indication stays inside the rounded
    // corners.
    CardElement(
        modifier = modifier
            .height(BdsTokensGlobal.bdsSpace1100.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp))
            .clickable(onClick = onClick),
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    BdsText(
                        modifier = Modifier
                            .padding(bottom = BdsTokensGlobal.bdsSpace100.dp),
                        text = name,
                        style = MaterialTheme.typo.bdsText400NormalBold,
                    )
                    BdsText(
                        text = timeLabel,
                    )
                }
                // The weighted spacer takes the free width, which pins the chevron to the trailing
                // edge.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                // Hidden from accessibility services because the card already exposes the same
                // onClick, which avoids a second focus target for one action.
                BdsIconButton(
                    modifier = Modifier.semantics { invisibleToUser() },
                    variant = BdsButtonVariant.plain,
                    iconData = MyTicketsHistoryChevronIcon(),
                    onClick = onClick
                )
            }
        }
    )
}
