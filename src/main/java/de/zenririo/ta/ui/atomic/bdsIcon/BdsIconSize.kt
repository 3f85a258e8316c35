/*
 * Lists the fixed icon sizes that BdsIcon maps to dp values.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

enum class BdsIconSize {
    xlarge,
    large,
    medium,
    small,
    tagMedium,
    tagSmall,
}
