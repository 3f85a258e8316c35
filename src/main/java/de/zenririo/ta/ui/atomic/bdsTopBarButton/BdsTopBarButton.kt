/*
 * Draws a 48 by 48 dp icon button for a top bar and adds a count badge only when the count is
 * positive. In that case the caller's modifier goes on the BadgedBox; otherwise it goes on the
 * IconButton. Either way it lands on the outermost element. Disabling only switches off the
 * button's click handling.
 */
package de.zenririo.ta.ui.atomic.bdsTopBarButton

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun BdsTopBarButton(
    modifier: Modifier = Modifier,
    size: BdsIconSize = BdsIconSize.medium,
    isDisabled: Boolean = false,
    iconData: BdsIconData,
    badgeCount: Int = 0,
    onClick: () -> Unit = {}
) {
    // A count of zero or less shows no badge and skips the BadgedBox wrapper entirely.
    if (badgeCount > 0) {
        BadgedBox(
            modifier = modifier,
            badge = {
                Badge(
                    containerColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                    contentColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                    modifier = Modifier.width(20.dp).height(20.dp).offset(x=-4.dp, y=18.dp),
                ) {
                    BdsText(
                        text = when {
                            // Counts of 100 or more show "*" instead of the number, so 150 gives
                            // "*" while 42 gives "42".
                            badgeCount < 100 -> "$badgeCount"
                            else -> "*"
                        },
                        style = when {
                            // Two-digit counts shrink the font to 10 sp to fit the 20 dp badge.
                            // Single digits and "*" keep the base style.
                            badgeCount in 10..99 -> MaterialTheme.typo.bdsText100CompactRegular.copy(fontSize = 10.sp)
                            else -> MaterialTheme.typo.bdsText100CompactRegular
                        },
                        color = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                        maxLines = 1
                    )
                }
            }
        ) {
            // The inner button gets a fresh Modifier because the caller's modifier is already
            // applied to the BadgedBox.
            IconButton(
                onClick = onClick,
                modifier = Modifier.height(48.dp).width(48.dp),
                enabled = !isDisabled
            ) {
                BdsIcon(iconData = iconData, size = size)
            }
        }
    } else {
        IconButton(
            onClick = onClick,
            modifier = modifier.height(48.dp).width(48.dp),
            enabled = !isDisabled
        ) {
            BdsIcon(iconData = iconData, size = size)
        }
    }
}
