/*
 * Keeps text styles together as one immutable value: a Material3 Typography alongside a fixed set
 * of extra TextStyle entries, so callers can take either the Material scale or a named bds style
 * from the same object.
 */
package de.zenririo.ta.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Every property is a required constructor parameter with no default, so building an instance
 * means supplying every style; as a data class it gets value equality and copy(), which can
 * replace one style and keep the rest. Apart from the two tab bar styles, names follow a number,
 * then Normal, Compact or Tight, then a weight word; 600 and above offer only Tight and Compact
 * Bold.
 */
data class BdsTypography(
    val material: Typography,
    val bdsTextTabbar: TextStyle,
    val bdsTextTabbarSelected: TextStyle,
    val bdsText50CompactRegular: TextStyle,
    val bdsText100NormalRegular: TextStyle,
    val bdsText100CompactRegular: TextStyle,
    val bdsText100NormalBold: TextStyle,
    val bdsText100CompactBold: TextStyle,
    val bdsText100CompactSemiBold: TextStyle,
    val bdsText200NormalRegular: TextStyle,
    val bdsText200CompactRegular: TextStyle,
    val bdsText200NormalBold: TextStyle,
    val bdsText200CompactBold: TextStyle,
    val bdsText200NormalSemiBold: TextStyle,
    val bdsText200CompactSemiBold: TextStyle,
    val bdsText300NormalRegular: TextStyle,
    val bdsText300CompactRegular: TextStyle,
    val bdsText300NormalBold: TextStyle,
    val bdsText300CompactBold: TextStyle,
    val bdsText300NormalSemiBold: TextStyle,
    val bdsText400NormalRegular: TextStyle,
    val bdsText400CompactRegular: TextStyle,
    val bdsText400NormalBold: TextStyle,
    val bdsText400CompactBold: TextStyle,
    val bdsText500NormalRegular: TextStyle,
    val bdsText500CompactRegular: TextStyle,
    val bdsText500NormalBold: TextStyle,
    val bdsText500CompactBold: TextStyle,
    val bdsText600TightBold: TextStyle,
    val bdsText600CompactBold: TextStyle,
    val bdsText700TightBold: TextStyle,
    val bdsText700CompactBold: TextStyle,
    val bdsText800TightBold: TextStyle,
    val bdsText800CompactBold: TextStyle,
    val bdsText900TightBold: TextStyle,
    val bdsText900CompactBold: TextStyle
)
