/*
 * Lists the visual styles a button can be drawn in.
 */
package de.zenririo.ta.ui.atomic.bdsButton

enum class BdsButtonVariant {
    fill,
    outline,
    plain
}
