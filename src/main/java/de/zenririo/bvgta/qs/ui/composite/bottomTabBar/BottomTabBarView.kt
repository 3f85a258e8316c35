/*
 * Renders a bottom navigation bar from a list of tab items and highlights each tab whose route
 * matches the current destination or one of its parent graphs. Inside the bar the font scale is
 * clamped, and each item gets one spoken description built from its position, name and selection
 * state. Any selected item gets a yellow indicator drawn along its top edge. Selection is derived
 * from the nav controller's back stack on every recomposition, so no selection state is kept here,
 * and taps on unselected tabs navigate through navigateAndClean.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomTabBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.navigateAndClean
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * With the default empty tabs list the bar renders with no items; the colour defaults are theme
 * tokens read at the call site.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomTabBarView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.bdsColorBackgroundElevated,
    selectedAccentColor: Color = MaterialTheme.colors.bdsColorForegroundPrimary,
    unselectedAccentColor: Color = MaterialTheme.colors.bdsColorForegroundSubtleOnElevated,
    navController: NavController = LocalRootNavController.current,
    tabs: List<BottomTabBarItem> = listOf(),
) {
    // Only fontScale is replaced and density passes through unchanged, so dp sizes stay the same;
    // for example a system font scale of 2.0 becomes 1.2 and 0.5 becomes 0.75.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = LocalDensity.current.density,
            // Wir erzwingen eine visuelle Skalierung von maximal 1.2, die Layout-Struktur bleibt intakt
            fontScale = LocalDensity.current.fontScale.coerceIn(0.75f, 1.2f)
        )
    ) {

        // The fixed 56dp height and zero elevation give a flat bar, and the 16dp horizontal
        // padding narrows the space the items share.
        BottomNavigation(
            modifier = modifier
                .height(56.dp)
                .background(backgroundColor)
                .padding(16.dp, 0.dp, 16.dp, 0.dp),
            elevation = 0.dp,
        ) {
            // Reading the back stack as State makes the bar recompose when navigation changes;
            // before any entry exists the destination is null and no tab counts as selected.
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            val currentDestination = navBackStackEntry?.destination

            // The index feeds only the position part of the spoken label.
            tabs.mapIndexed { index, item ->
                val isSelected = currentDestination?.hierarchy?.any { it.route == item.route } == true
                // Any language other than GERMAN falls back to the English strings.
                val isGer = LocalLanguageSetup.current.language == Language.GERMAN

// Das Label, das TalkBack vorlesen soll (z.B. "Tab 1 von 4. Haltestellen.")
                val defaultLabel = if (isGer) {
                    "Tab ${index + 1} von ${tabs.size}"
                } else {
                    "Tab ${index + 1} of ${tabs.size}"
                }
                // For example, the selected second of four tabs named "Stops" in English is read
                // as "Tab 2 of 4. Stops. Current tab".
                val stateLabel = if (isSelected) {
                    if (isGer) "Aktueller Tab" else "Current tab"
                } else {
                    if (isGer) "Doppeltippen zum Tab wechseln" else "Double tap to change tab"
                }

                // Taps on the already selected tab do nothing, so reselecting does not navigate
                // again.
                BottomNavigationItem(
                    selected = isSelected,
                    onClick = { if(!isSelected) navController.navigateAndClean(item.route) },
                    icon = {
                        BdsIcon(
                            Modifier.semantics {
                                // The icon contributes no spoken text; the item's own description
                                // covers it.
                                invisibleToUser()
                            },
                            if (isSelected) item.selectedIcon else item.unselectedIcon,
                            BdsIconSize.small,
                            if (isSelected) selectedAccentColor else unselectedAccentColor
                        )
                    },
                    modifier = Modifier
                        .height(56.dp)
                        .background(backgroundColor)
                        .clearAndSetSemantics {
                            // Hier wird der komplette Satz korrekt zusammengesetzt
                            contentDescription = "$defaultLabel. ${item.name}. ${stateLabel}"
                        }
                        .then(
                            if (isSelected) {
                                // drawContent runs first so the indicator is painted on top of the
                                // item's content.
                                Modifier.drawWithContent {
                                    drawContent()

                                    // Indikator-Bar zeichnen
                                    val barWidth = 80.dp.toPx()
                                    // The bar is 80dp wide and 4dp high, centred horizontally on
                                    // the item and starting at y = 0, which places it on the top
                                    // edge.
                                    val barHeight = 4.dp.toPx()
                                    val centerX = this.center.x

                                    // The radius is 10 pixels, not dp, and only the bottom corners
                                    // use it, so the top of the bar stays flat.
                                    val radius = CornerRadius(10f, 10f)
                                    val path = Path().apply {
                                        addRoundRect(
                                            RoundRect(
                                                rect = Rect(
                                                    offset = Offset(centerX - (barWidth / 2), 0f),
                                                    size = Size(barWidth, barHeight)
                                                ),
                                                bottomRight = radius,
                                                bottomLeft = radius
                                            )
                                        )
                                    }

                                    // The indicator uses a fixed palette colour rather than the
                                    // accent colour parameters.
                                    drawPath(
                                        path = path,
                                        color = BdsTokensGlobal.bdsColorPaletteYellow100
                                    )

                                }
                            } else Modifier
                        )
                    ,
                    label = {
                        BdsText(
                            Modifier.padding(0.dp, 4.dp, 0.dp, 0.dp),
                            item.name,
                            if (isSelected) MaterialTheme.typo.bdsTextTabbarSelected else MaterialTheme.typo.bdsTextTabbar,
                            if (isSelected) selectedAccentColor else unselectedAccentColor
                        )
                    },
                    selectedContentColor = selectedAccentColor,
                    unselectedContentColor = unselectedAccentColor
                )
            }
        }

    }
}
