/*
 * Creates the profile-data view data model on viewModelScope, so its flows live until this
 * ViewModel is cleared.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.injected.DIContainer

class ProfileDataViewModel(
    private val di: DIContainer,
) : ViewModel() {
    val viewDataModel = ProfileDataViewDataModel(viewModelScope, di)
}
