/*
 * Renders one customer address as a card, with an optional edit button below it, and draws nothing
 * when the address is null. Inside the card, the address type and company field pick one of three
 * layouts: home, company or plain. Each layout builds its text from the address fields and the
 * optional profile name. Label strings are looked up in the passed locals map through
 * TranslationDataManager. Selection state is owned by the caller: the card and radio only report
 * taps through onSelect and show the selected flag they are given.
 */
package de.zenririo.bvgta.qs.ui.composite.profile.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsTag.BdsTag
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagSize
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagVariant
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import java.util.Locale

/**
 * Stateless: selected is never changed here, so the caller must update it in onSelect for the
 * radio and card highlight to change. The editable flag defaults to true, so the edit button shows
 * unless it is turned off.
 */
@Composable
fun AddressElement(
    modifier: Modifier = Modifier,
    profile: UserProfile? = null,
    address: CustomerAddress?,
    selectable: Boolean = false,
    selected: Boolean = false,
    editable: Boolean = true,
    locals: Map<String, String>,
    onSelect: () -> Unit = {},
    onEdit: () -> Unit = {}
) {
    // A null address skips the whole element, including the edit button.
    address?.let {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clip comes before clickable so the press ripple stays inside the rounded
            // corners. Without selectable, no click handler is attached and the card ignores taps.
            val outerModifier = Modifier.clip(RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp))
                .then(if (selectable) Modifier.clickable { onSelect() } else Modifier)
            CardElement(
                modifier = outerModifier,
                selected = selected
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weight makes the text column take all width left after the 48 dp radio
                    // box, so long lines wrap instead of pushing the radio off the card.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The home check runs first, so a home address that also has a company
                        // still gets the home layout. The company branch is reached only for other
                        // types with a non-empty company.
                        if (it.type == AddressType.HOME_ADDRESS) {
                            BdsTag(
                                variant = BdsTagVariant.emphasis,
                                size = BdsTagSize.small,
                                text = TranslationDataManager.localize(locals, "profile-address-home-address-label")
                            )
                            // A missing profile or name becomes empty text, so with no profile
                            // this line shows only the separating space.
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace200.dp),
                                text = (profile?.firstName ?: "") + " " + (profile?.lastName ?: ""),
                                style = MaterialTheme.typo.bdsText300CompactBold
                            )
                            // The country code is turned into the country's display name in the
                            // device's default locale. For example, street Hauptstr, house number
                            // 5, postal code 10115, city Berlin and country DE give "Hauptstr 5,
                            // 10115 Berlin, Germany" on an English device.
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = it.street + " " + it.houseNumber + ", " + it.postalCode + " " +
                                        it.city + ", " + Locale("", it.country).getDisplayName(),
                                style = MaterialTheme.typo.bdsText200NormalRegular
                            )
                        } else if (it.company.isNotEmpty()) {
                            BdsTag(
                                variant = BdsTagVariant.accent,
                                size = BdsTagSize.small,
                                text = TranslationDataManager.localize(
                                    locals,
                                    "profile-address-company-address-label"
                                )
                            )
                            // In the company layout, the company name takes the bold headline, and
                            // the person's name moves into the detail line below.
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace200.dp),
                                text = it.company,
                                style = MaterialTheme.typo.bdsText300CompactBold
                            )
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = (profile?.firstName ?: "") + " " + (profile?.lastName ?: "") +
                                        ", " + it.street + " " + it.houseNumber + ", " + it.postalCode + " " +
                                        it.city + ", " + Locale("", it.country).getDisplayName(),
                                style = MaterialTheme.typo.bdsText200NormalRegular
                            )
                        } else {
                            // The plain layout has no tag above it, so this name line has no top
                            // padding.
                            BdsText(
                                text = (profile?.firstName ?: "") + " " + (profile?.lastName ?: ""),
                                style = MaterialTheme.typo.bdsText300CompactBold
                            )
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = it.street + " " + it.houseNumber + ", " + it.postalCode + " " +
                                        it.city + ", " + Locale("", it.country).getDisplayName(),
                                style = MaterialTheme.typo.bdsText200NormalRegular
                            )
                        }
                    }
                    // The radio is shown only in selectable mode, matching when the card itself is
                    // clickable.
                    if (selectable) {
                        Box(
                            modifier = Modifier
                                .width(48.dp)
                                .padding(start = BdsTokensGlobal.bdsSpace200.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Tapping the radio calls the same onSelect as tapping the card. The
                            // same colour is passed for the selected and unselected states, so the
                            // ring does not change colour; only the inner dot shows selection.
                            RadioButton(
                                selected = selected,
                                onClick = { onSelect() },
                                colors = RadioButtonDefaults.colors(
                                    MaterialTheme.colors.bdsColorBackgroundEmphasis,
                                    MaterialTheme.colors.bdsColorBackgroundEmphasis
                                )
                            )
                        }
                    }
                }
            }
            // The edit button sits outside the card, so tapping it never triggers onSelect.
            if (editable) {
                BdsButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = BdsTokensGlobal.bdsSpace200.dp),
                    text = TranslationDataManager.localize(locals, "profile-address-edit"),
                    colorOverride = BdsButtonColorOverride.subtle,
                    onClick = { onEdit() }
                )
            }
        }
    }
}
