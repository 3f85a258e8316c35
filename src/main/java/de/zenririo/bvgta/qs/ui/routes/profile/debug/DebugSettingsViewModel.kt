/*
 * Backs a debug screen with two independent lists: environment options, one marked selected, and
 * switch settings built from the shared settings map. Clicking an option only changes the
 * in-memory selection. Nothing is applied until confirmSelectedEnvironment looks the choice up by
 * name, switches the environment and restarts. Setting clicks and the visibility flag are written
 * straight to the settings service.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DebugSettingsViewModel(private val di: DIContainer) : ViewModel() {
    /**
     * Seeded once at construction; if no environment name matches the current one, no option
     * starts selected.
     */
    val envOptions: MutableStateFlow<List<EnvironmentOption>> = MutableStateFlow(currentPersistedOptions())
    /**
     * Keeps collecting for 5 seconds after the last subscriber leaves, and holds an empty list
     * until the first map arrives.
     */
    val settings: StateFlow<List<SettingsItem>> = SettingsItemsFlow(di.appState.settingsState.settingsList).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun optionClicked(option: EnvironmentOption) {
        viewModelScope.launch {
            val newOptions = envOptions.first().toMutableList()
            // Selects every option whose value equals the clicked one and clears the rest, e.g.
            // clicking B in [A*, B] gives [A, B*].
            val newList = newOptions.map { it.copy(selected = it.value == option.value) }
            envOptions.emit(newList)
        }
    }

    // Apply selected environment and restart app
    fun confirmSelectedEnvironment() {
        viewModelScope.launch {
            val selected = envOptions.first().firstOrNull { it.selected }
            if (selected != null) {
                // Matched by name; if nothing matches, neither the change nor the restart happens.
                val env = di.services.environmentService.availableEnvironments().find { it.name == selected.value }
                if (env != null) {
                    di.services.environmentService.changeEnvironment(env)
                    di.services.environmentService.restartApp()
                }
            }
        }
    }

    fun settingsItemClicked(item: SettingsItem) {
        // Items with a null value are ignored; otherwise the value is sent exactly as the item
        // holds it.
        if (item.value != null) {
            di.services.settingsService.updateSetting(Pair(item.key, item.value))
        }
    }

    fun makeDebugViewVisibleForSession() {
        di.services.settingsService.updateSetting("test-env-switcher-shown" to true)
    }

    private fun currentPersistedOptions(): List<EnvironmentOption> =
        di.services.environmentService.availableEnvironments().map {
            EnvironmentOption(
                value = it.name,
                selected = di.services.environmentService.currentEnvironment()?.name == it.name
            )
        }
}
