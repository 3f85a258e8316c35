/*
 * Keeps the settings map and the maintenance flag as in-memory flows, updated by a reducer that
 * reads and writes them through the given AppState.
 */
package de.zenririo.bvgta.qs.domain.store.states

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.actions.SetMaintenanceMode
import de.zenririo.bvgta.qs.domain.store.actions.SetSettingsMap
import de.zenririo.bvgta.qs.domain.store.actions.UpdateSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

data class SettingsState (
    var settingsList: MutableStateFlow<Map<String,Any>> = MutableStateFlow(mapOf()),

    var maintenanceMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
) {
    companion object {
        suspend fun reducer(state: AppState, action: Action) {
            if (action is SetSettingsMap) {
                state.settingsState.settingsList.emit(action.settingsMap)
            } else if (action is UpdateSetting) {
                // Copies the current map, adds or overwrites the one key, and emits the new map,
                // leaving all other entries as they were.
                state.settingsState.settingsList.emit(state.settingsState.settingsList.first().toMutableMap().apply {
                    this[action.setting.first] = action.setting.second
                })
            } else if (action is SetMaintenanceMode) {
                // Bypass holds only when the stored value equals Boolean true. A missing key gives
                // null, which counts as false.
                val bypass = state.settingsState.settingsList.value["test-bypass-maintenance"] == true
                // The flag becomes active && !bypass. Because it expects the opposite value, it
                // only changes when different: active true with bypass true stores false, and an
                // already equal value is left as is.
                state.settingsState.maintenanceMode.compareAndSet(expect = !(action.active && !bypass), update = action.active && !bypass)
            }
        }
    }
}
