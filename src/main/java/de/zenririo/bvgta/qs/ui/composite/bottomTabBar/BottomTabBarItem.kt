/*
 * Holds one tab entry's name, route and the icons used when it is selected or not.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomTabBar

import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData

data class BottomTabBarItem(
    val name: String,
    val route: String,
    val selectedIcon: BdsIconData,
    val unselectedIcon: BdsIconData
)
