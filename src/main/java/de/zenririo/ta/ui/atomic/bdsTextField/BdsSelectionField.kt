/*
 * Draws a selection field: an optional label above a bordered, rounded, fixed-height box that
 * shows the current value and a small trailing icon button. A tap on the box or on the button
 * calls the same onClick. The field holds no selection state, so the caller must open its own
 * chooser and pass the new value back in. Screen readers get a single dropdown-list element for
 * the whole box.
 */
package de.zenririo.ta.ui.atomic.bdsTextField

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The value is shown exactly as passed, so an empty string leaves the box with only the icon
 * button.
 */
@Composable
fun BdsSelectionField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    buttonIcon: BdsIconData,
    onClick: () -> Unit,
) {
    // The 22dp bottom padding is applied inside whatever size or padding the caller's modifier
    // already sets.
    Column(
        modifier = modifier.padding(bottom = 22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null label and an empty label are treated alike: the whole label text and its 6dp gap
        // are skipped.
        if (!label.isNullOrEmpty()) {
            BdsText(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = BdsTokensGlobal.bdsSpace200.dp,
                        bottom = 6.dp,
                    ),
                text = label,
                style = MaterialTheme.typo.bdsText200CompactBold,
            )
        }

        val shape = RoundedCornerShape(BdsTokensGlobal.bdsBorderRadius200.dp)
        // In dark theme the box is filled with the elevated background colour. Otherwise it is
        // transparent, so the parent shows through and only the border outlines the field.
        val background = when {
            isSystemInDarkTheme() -> MaterialTheme.colors.bdsColorBackgroundElevated
            else -> Color.Transparent
        }
        // The border, background and clip share one shape. Because clip comes before clickable,
        // the press ripple stays inside the rounded corners.
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(BdsTokensGlobal.bdsSpace900.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.bdsColorBorderSubtle,
                    shape = shape,
                )
                .background(color = background, shape = shape)
                .clip(shape)
                .clickable { onClick() }
                .semantics {
                    // This role, together with the click action from clickable, makes the box
                    // announce itself as a dropdown.
                    role = Role.DropdownList
                },
        ) {
            // Start padding is wider than end padding. SpaceBetween keeps the value at the left
            // and pushes the button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = BdsTokensGlobal.bdsSpace400.dp,
                        top = BdsTokensGlobal.bdsSpace200.dp,
                        end = BdsTokensGlobal.bdsSpace200.dp,
                        bottom = BdsTokensGlobal.bdsSpace200.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BdsText(text = value)
                // The whole field is already clickable, so the button is hidden from accessibility services
                BdsIconButton(
                    modifier = Modifier.semantics {
                        // The button still receives touches and forwards them to the same
                        // callback.
                        invisibleToUser()
                    },
                    size = BdsButtonSize.small,
                    colorOverride = BdsButtonColorOverride.subtle,
                    iconData = buttonIcon,
                    onClick = { onClick() },
                )
            }
        }
    }
}
