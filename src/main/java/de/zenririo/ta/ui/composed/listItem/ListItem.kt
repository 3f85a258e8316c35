/*
 * Draws one list row: an optional leading icon, a title with an optional subtitle stacked in a
 * column that takes the leftover width, and an optional trailing icon button. ListItem keeps no
 * state of its own and builds everything from its parameters. The disabled flag dims the leading
 * icon, greys both texts and removes the trailing button, while hasError recolors only the title.
 * The icons and the trailing button are hidden from accessibility services, so only the texts are
 * announced. ListItemPreview renders the defaults inside a white box 300 dp wide.
 */
package de.zenririo.ta.ui.composed.listItem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    title: String = "Label",
    subTitle: String? = null,
    leadingIconData: BdsIconData? = BdsIconData("ic_debug", "", ""),
    leadingIconSize: BdsIconSize = BdsIconSize.medium,
    leadingIconColorful: Boolean? = null,
    trailingIconData: BdsIconData = BdsIconData("profile-overview-arrow", "", ""),
    loading: Boolean = false,
    hideTrailingIcon: Boolean = false,
    disabled: Boolean = false,
    hasError: Boolean = false,
    height: Dp = BdsTokensGlobal.bdsSpace900.dp,
    onClick: (() -> Unit)? = null,
) {

    // Height is only a minimum, so the row still grows when the title or subtitle needs more room.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Leading Icon
        if (leadingIconData != null) {
            // The icon slot is bdsSpace600 for the medium size and a fixed 28 dp for any other
            // size. Its bdsSpace200 end padding adds to the column's bdsSpace100 start padding.
            Box(
                modifier = Modifier
                    .padding(end = BdsTokensGlobal.bdsSpace200.dp)
                    .size(if (leadingIconSize == BdsIconSize.medium) BdsTokensGlobal.bdsSpace600.dp else 28.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // A null leadingIconColorful is treated like false, so the monochrome BdsIcon is
                // drawn.
                if (leadingIconColorful == true) {
                    BdsColorIcon(
                        modifier = Modifier
                            .alpha(if (disabled) 0.5f else 1f)
                            .semantics { invisibleToUser() },
                        iconData = leadingIconData,
                        size = leadingIconSize,
                    )
                } else {
                    BdsIcon(
                        modifier = Modifier
                            .alpha(if (disabled) 0.5f else 1f)
                            .semantics { invisibleToUser() },
                        iconData = leadingIconData,
                        size = leadingIconSize,
                    )
                }
            }
        }

        // Title with Subtitle
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = BdsTokensGlobal.bdsSpace100.dp,
                    end = BdsTokensGlobal.bdsSpace300.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a subtitle the title uses the bold compact style, and alone it uses the regular
            // normal style. The title's zIndex of 1 draws it above the subtitle at 0.
            BdsText(
                modifier = Modifier
                    .zIndex(1f),
                text = title,
                style = if (subTitle != null) {
                    MaterialTheme.typo.bdsText300CompactBold
                } else {
                    MaterialTheme.typo.bdsText300NormalRegular
                },
                color = when {
                    // The order of the cases matters: when disabled and hasError are both true,
                    // the title gets the disabled color, not the warning color.
                    disabled -> MaterialTheme.colors.bdsColorForegroundDisabled
                    hasError -> MaterialTheme.colors.bdsColorForegroundWarning
                    else -> MaterialTheme.colors.bdsColorForegroundPrimary
                },
            )

            // The subtitle color ignores hasError and switches only between disabled and subtle.
            if (subTitle != null) {
                BdsText(
                    modifier = Modifier
                        .padding(
                            top = 6.dp,
                        )
                        .zIndex(0f),
                    text = subTitle,
                    style = MaterialTheme.typo.bdsText200CompactRegular,
                    color = if (disabled) MaterialTheme.colors.bdsColorForegroundDisabled else MaterialTheme.colors.bdsColorForegroundSubtle,
                )
            }
        }

        // Trailing Icon
        if (!hideTrailingIcon && !disabled) {
            // The button is left out when the item is disabled or the icon is hidden. onClick is
            // attached only to this button, so in those cases the shown code leaves no click
            // target.
            BdsIconButton(
                modifier = Modifier.semantics { invisibleToUser() },
                size = BdsButtonSize.medium,
                colorOverride = BdsButtonColorOverride.subtle,
                iconData = trailingIconData,
                content = if (loading) {
                    {}
                } else {
                    // The content is an empty lambda only while loading, and null otherwise.
                    null
                },
                onClick = remember(onClick) { { onClick?.invoke() } },
            )
        }
    }
}

@DefaultPreviews
@Composable
fun ListItemPreview() {

    Box(
        modifier = Modifier
            .background(Color.White)
            .width(300.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // With all defaults the preview shows the "ic_debug" leading icon, the title "Label", no
        // subtitle and the arrow trailing button.
        ListItem()
    }
}
