/*
 * Holds a top bar height in Dp as an immutable data class.
 */
package de.zenririo.ta.ui.theme

import androidx.compose.ui.unit.Dp

data class TopBarDefaults(val height: Dp)
