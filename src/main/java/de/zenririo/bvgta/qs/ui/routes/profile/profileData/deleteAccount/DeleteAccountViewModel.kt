/*
 * Builds the screen's data model on viewModelScope, so its sharing ends when the ViewModel is
 * cleared, and forwards deletion to authService.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.deleteAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.zenririo.bvgta.qs.domain.injected.DIContainer

class DeleteAccountViewModel(
    private val di: DIContainer,
) : ViewModel() {
    val viewDataModel = DeleteAccountViewDataModel(viewModelScope, di)

    fun deleteAccount() {
        di.services.authService.deleteAccount()
    }
}
