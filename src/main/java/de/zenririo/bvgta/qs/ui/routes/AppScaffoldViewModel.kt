/*
 * Builds the view data model on viewModelScope, so its shared flows stop when the ViewModel is
 * cleared, and drives the snack bar state held there. showSnackBar either hands the message to the
 * screen reader or stores the data and raises the show flag. hideSnackBar runs any stored callback
 * with the user's choice, then clears both states, as init and onDispose also do.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer

class AppScaffoldViewModel(
    private val diContainer: DIContainer,
) : ViewModel() {

    val viewDataModel = AppScaffoldViewDataModel(
        viewModelScope,
        diContainer.services.translationService,
        diContainer.appState.user,
        diContainer.appState.snackMessageState,
    )

    init {
        viewDataModel.showSnackBar.value = false
        viewDataModel.snackBarData.value = null
    }

    fun clearSnackMessageQueue() {
        diContainer.services.snackMessageService.clear()
    }

    fun clearSessionError() {
        diContainer.services.authService.clearSessionError()
    }

    fun onDispose() {
        viewDataModel.showSnackBar.value = false
        viewDataModel.snackBarData.value = null
    }

    fun showSnackBar(data: SnackBarData) {
        // With a screen reader active, only the message is read: snack bar state is untouched, so
        // this data's callback never runs.
        if (diContainer.services.accessibilityService.isScreenReaderActive()) {
            diContainer.services.accessibilityService.readMessage(data.message)
        } else {
            // The data is set before the flag, so anything reacting to the flag already finds the
            // data.
            viewDataModel.snackBarData.value = data
            viewDataModel.showSnackBar.value = true
        }
    }

    fun hideSnackBar(confirmed: Boolean) {
        // The callback receives the choice first; both branches then clear the flag and data
        // alike.
        viewDataModel.snackBarData.value?.callback?.let { callback ->
            callback.invoke(confirmed)
            viewDataModel.showSnackBar.value = false
            viewDataModel.snackBarData.value = null
        } ?: run {
            viewDataModel.showSnackBar.value = false
            viewDataModel.snackBarData.value = null
        }
    }
}
