/*
 * Holds the settings rows emitted by the view model's state flow; the list starts empty.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.settings

import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem

data class SettingsViewDataModel(var settingsList: List<SettingsItem> = emptyList())
