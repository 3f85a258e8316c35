/*
 * Builds a clickable configuration row by wrapping ListItem with a large leading icon, vertical
 * padding and button semantics. The caller owns the isEditable state: a click hands its negation
 * to onClickAction, and the caller passes the new state back in. The row modifier and ListItem
 * each get a handler built from the same inputs.
 */
package de.zenririo.ta.ui.composed.configItem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.composed.listItem.ListItem

@Composable
fun BdsConfigItem(
    modifier: Modifier = Modifier,
    value: String,
    configTitle: String,
    validationMessage: String,
    leadingIconData: BdsIconData = BdsIconData.withAssetEnvironment("ic_debug", contentDescriptionDe = "", contentDescriptionEn = ""),
    iconColorful: Boolean? = null,
    isEditable: Boolean,
    trailingIconData: BdsIconData = BdsIconData.withAssetEnvironment("ic_debug", contentDescriptionDe = "", contentDescriptionEn = ""),
    loading: Boolean = false,
    onClickAction: ((Boolean) -> Unit)? = null
) {
    // A click reports the toggled editable state
    val onRowClick: () -> Unit = remember(onClickAction, isEditable) {
        { onClickAction?.invoke(!isEditable) }
    }
    // The clickable comes after the caller's modifier and before the padding, so the padded area
    // also responds to clicks.
    val rowModifier = modifier
        .then(Modifier.clickable(onClick = onRowClick))
        .padding(vertical = BdsTokensGlobal.bdsSpace500.dp)
        .semantics { role = Role.Button }
    // Any non-empty message counts, even whitespace only.
    val hasValidationMessage = validationMessage != ""
    // Keyed like onRowClick, so it is rebuilt only when onClickAction or isEditable changes; a
    // null onClickAction makes it do nothing.
    val onItemClick: () -> Unit = remember(onClickAction, isEditable) {
        { onClickAction?.invoke(!isEditable) }
    }
    // Arguments are positional, so their order must match ListItem's parameter list.
    ListItem(
        rowModifier,
        value,
        configTitle,
        leadingIconData,
        BdsIconSize.large,
        iconColorful,
        trailingIconData,
        loading,
        !isEditable,
        false,
        hasValidationMessage,
        onClick = onItemClick
    )
}
