/*
 * Renders a multi-trip ticket as a card built only from the MultiTripTicketDetails passed in, with
 * no state of its own. Null counts fall back to zero. The header tag shows the remaining trips
 * through TicketHelper. The segment row draws total icons, marking the first used ones as spent.
 * Taps leave through two callbacks: the actions button calls onTicketDataClick and the bottom
 * button calls onMoreCreditsClick.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import de.zenririo.bvgta.qs.domain.store.models.tickets.MultiTripTicketDetails
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketAdditionalActionsIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewMultiTicketSegmentIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewUsedMultiTicketSegmentIcon
import de.zenririo.bvgta.qs.ui.atomic.contentSpacer.ContentSpacer
import de.zenririo.bvgta.qs.ui.composite.bottomBar.buildButtonLabel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.bdsTag.BdsTag
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagSize
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagVariant
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Draws one multi-trip ticket card: the trips still open, name, passenger type and area, one
 * segment icon per trip (used ones first) and a button that redeems a further trip.
 */
@Composable
fun MultiTripTicket(
    ticketData: MultiTripTicketDetails,
    onTicketDataClick: () -> Unit = {},
    onMoreCreditsClick: () -> Unit = {},
) {
    // Null counts become 0. A ticket without total draws no segment icons, and one without used
    // shows every segment as open.
    val used = ticketData.used ?: 0
    val total = ticketData.total ?: 0

    CardElement(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The tag count comes from remaining itself, with null read as 0; it is not derived
            // from total and used.
            BdsTag(
                variant = BdsTagVariant.success,
                size = BdsTagSize.medium,
                text = TicketHelper.getSectionsAvailableLabel(
                    LocalLanguageSetup.current.language,
                    ticketData.remaining ?: 0,
                ),
            )
            Row(
                modifier = Modifier
                    .padding(top = BdsTokensGlobal.bdsSpace600.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the text column the width left by the actions button, so long
                // names wrap beside it.
                Column(modifier = Modifier.weight(1f)) {
                    BdsText(
                        text = ticketData.productName ?: "",
                        style = MaterialTheme.typo.bdsText400CompactBold,
                    )
                    // FlowRow lets passenger type, spacer and area wrap to another line when the
                    // width runs short.
                    FlowRow(modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp)) {
                        ticketData.passengerType?.text?.let { type ->
                            BdsText(text = type, color = MaterialTheme.colors.bdsColorForegroundSubtle)
                        }
                        // The spacer is drawn whether or not passenger type and area are present.
                        ContentSpacer(modifier = Modifier.align(Alignment.CenterVertically))
                        // The tariff icon is drawn only together with an area text, and it
                        // receives that same text.
                        ticketData.area?.text?.let { area ->
                            BdsText(
                                modifier = Modifier.padding(end = 6.dp),
                                text = area,
                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                            )
                            TariffIcon(validityArea = area)
                        }
                    }
                }
                BdsIconButton(
                    size = BdsButtonSize.small,
                    colorOverride = BdsButtonColorOverride.subtle,
                    iconData = MyTicketsOverviewActiveTicketAdditionalActionsIcon(),
                    onClick = onTicketDataClick,
                )
            }
            FlowRow(modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace400.dp)) {
                // Worked example: total 4 and used 1 draw one used icon followed by three open
                // ones, since indices below used count as spent. If used is at least total, every
                // icon shows as used.
                for (segment in 0 until total) {
                    // Segment icons are hidden from screen readers, so the trip count is announced
                    // only through the tag.
                    BdsColorIcon(
                        modifier = Modifier.semantics { invisibleToUser() },
                        iconData = if (segment < used) MyTicketsOverviewUsedMultiTicketSegmentIcon() else MyTicketsOverviewMultiTicketSegmentIcon(),
                        size = BdsIconSize.medium,
                    )
                }
            }
            // The label is always built for redeeming one trip of a multi ticket, whatever the
            // counts.
            BdsButton(
                modifier = Modifier
                    .padding(top = BdsTokensGlobal.bdsSpace400.dp)
                    .fillMaxWidth(),
                text = buildButtonLabel(isRedeem = true, isMultiTicket = true, count = 1),
                onClick = onMoreCreditsClick,
            )
        }
    }
}
