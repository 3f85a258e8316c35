/*
 * Carries an optional dark-theme flag and language key, both defaulting to null.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

data class DynamicAssetEnvironment(
    val darkTheme: Boolean? = null,
    val languageKey: String? = null
)
