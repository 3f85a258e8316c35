/*
 * Lists the three kinds of settings entry: switch, location and push.
 */
package de.zenririo.bvgta.qs.ui.composite.settings

enum class SettingsTypeEnum() {
    SWITCH,
    LOCATION,
    PUSH,
}
