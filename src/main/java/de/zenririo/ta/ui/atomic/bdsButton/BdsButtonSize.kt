/*
 * Lists the size choices a button can be drawn at.
 */
package de.zenririo.ta.ui.atomic.bdsButton

enum class BdsButtonSize {
    medium,
    small
}
