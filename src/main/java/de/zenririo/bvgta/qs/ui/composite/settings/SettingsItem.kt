/*
 * Describes one settings entry by key, defaulting to a switch; text keys default to empty and
 * value to null.
 */
package de.zenririo.bvgta.qs.ui.composite.settings

data class SettingsItem(
    val key: String,
    val type: SettingsTypeEnum = SettingsTypeEnum.SWITCH,
    val titleKey: String? = "",
    val descriptionKey: String? = "",
    val buttonKey: String? = "",
    val buttonIconKey: String? = "",
    val value: Any? = null,
)
