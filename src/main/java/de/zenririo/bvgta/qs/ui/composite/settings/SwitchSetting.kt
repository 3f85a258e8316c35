/*
 * Draws one settings row with a localized title, an optional localized description and a switch on
 * the right. Text comes from looking up the item's keys in the map of the current language setup.
 * The switch's state is read from item.value, and each toggle is passed to onChange as a copy of
 * the item holding the new Boolean. Nothing is stored here, so the caller must keep the returned
 * item and pass it back in.
 */
package de.zenririo.bvgta.qs.ui.composite.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Stateless: if the caller ignores onChange and keeps passing the old item, the switch springs
 * back to its previous position on recomposition.
 */
@Composable
internal fun SwitchSetting(
    modifier: Modifier,
    item: SettingsItem,
    onChange: (SettingsItem) -> Unit,
) {
    // Falls back to an empty map when the language setup has no locals, so localize always gets a
    // non-null map.
    val locals = LocalLanguageSetup.current.locals ?: emptyMap()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all width left over after the spacer and switch, so long
        // titles wrap instead of pushing the switch out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null titleKey is still passed on as a key, so a title text element is always
            // drawn.
            BdsText(
                text = TranslationDataManager.localize(locals, item.titleKey ?: ""),
                modifier = Modifier,
                style = MaterialTheme.typo.bdsText300CompactBold,
            )

            // Description (optional)
            if (!item.descriptionKey.isNullOrEmpty()) {
                // This gap lives inside the check, so no extra space appears when there is no
                // description.
                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
                BdsText(
                    text = TranslationDataManager.localize(locals, item.descriptionKey ?: ""),
                    style = MaterialTheme.typo.bdsText300CompactRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle
                )
            }
        }
        // Fixed gap that keeps the text column apart from the switch.
        Spacer(modifier = Modifier.width(BdsTokensGlobal.bdsSpace400.dp))

        // Any value that is not a Boolean, null included, shows as off; a tap then writes a
        // Boolean, e.g. value "yes" shows off and sends value = true.
        Switch(
            checked = item.value as? Boolean ?: false,
            onCheckedChange = { onChange(item.copy(value = it)) },
            modifier = Modifier
                .align(Alignment.Top)
                .semantics { role = Role.Switch },
            thumbContent = if (item.value as? Boolean == true) {
                {
                    // The check mark appears only while on; a null contentDescription marks it as
                    // decorative.
                    Icon(
                        modifier = Modifier.size(12.dp),
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                    )
                }
            } else {
                // When off, the thumb has no content.
                null
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.bdsColorBackgroundElevated,
                checkedTrackColor = MaterialTheme.colors.bdsColorForegroundPrimary,

                uncheckedThumbColor = MaterialTheme.colors.bdsColorForegroundSubtle,
                uncheckedTrackColor = MaterialTheme.colors.bdsColorBackgroundElevated,

                uncheckedBorderColor = BdsTokensGlobal.bdsColorPaletteGrey300,
            )
        )
    }
}
