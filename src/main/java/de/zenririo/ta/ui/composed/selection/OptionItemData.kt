/*
 * Holds one selectable option's id and title, with an optional subtitle, icon and icon-colour
 * flag.
 */
package de.zenririo.ta.ui.composed.selection

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData

data class OptionItemData(
    val id: String,
    val title: String,
    val subTitle: String? = null,
    val iconData: BdsIconData? = null,
    val colorIcon: Boolean? = null,
)
