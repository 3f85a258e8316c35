/*
 * Backs the about screen by exposing the settings map as a flow, counting taps toward a hidden
 * menu and opening URLs by environment key.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.about

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class AboutViewModel(
    private val di: DIContainer
) : ViewModel() {
    val viewDataModel = AboutViewDataModel(viewModelScope, di)

    /**
     * Emits an empty map until the settings state first emits.
     */
    val settings: Flow<Map<String, Any>> = di.appState.settingsState
        .settingsList.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())


    fun showHiddenMenuClick() {
        // Increments only while the count is at most 2, so it caps at 3: taps go 0, 1, 2, 3, then
        // stay at 3 until the counter is cleared.
        if (viewDataModel.clickCounter.intValue <= 2) {
            viewDataModel.clickCounter.intValue++
        }
    }

    fun clearHiddenMenuClickCounter() {
        viewDataModel.clickCounter.intValue = 0
    }


    fun openUrl(context: Context, environmentKey: String) {
        di.services.webViewService.openUrlExternally(context, environmentKey)
    }

}
