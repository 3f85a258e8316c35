/*
 * Renders one profile-overview row as a ListItem with the given optional leading icon and a fixed
 * ProfileOverviewArrowIcon trailing icon. Vertical padding depends on position: the first row gets
 * bdsSpace200 on top, the last row gets it at the bottom, and all other edges get bdsSpace400.
 */
package de.zenririo.ta.ui.composed.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.ProfileOverviewArrowIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.composed.listItem.ListItem

@Composable
fun ProfileListItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: BdsIconData? = null,
    first: Boolean = false,
    last: Boolean = false,
    onClickAction: (() -> Unit)? = null,
) {
    // Click handling and the Button role go on the caller's modifier first, so the padding
    // appended later falls inside the touch target and the whole padded row reacts to taps.
    val clickableModifier = modifier
        .clickable { onClickAction?.invoke() }
        .semantics { this.role = Role.Button }
    val paddingModifier = when {
        // first is tested before last, so a single-row list with both flags set gets bdsSpace200
        // on top and bdsSpace400 at the bottom.
        first -> {
            Modifier
                .padding(
                    top = BdsTokensGlobal.bdsSpace200.dp,
                    bottom = BdsTokensGlobal.bdsSpace400.dp,
                )
        }

        last -> {
            Modifier
                .padding(
                    top = BdsTokensGlobal.bdsSpace400.dp,
                    bottom = BdsTokensGlobal.bdsSpace200.dp,
                )
        }

        else -> {
            Modifier.padding(vertical = BdsTokensGlobal.bdsSpace400.dp)
        }
    }

    ListItem(
        modifier = clickableModifier.then(paddingModifier),
        title = title,
        leadingIconData = icon,
        trailingIconData = ProfileOverviewArrowIcon(),
        onClick = onClickAction,
    )
}
