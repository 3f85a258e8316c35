/*
 * Loads web content of a given type and key for the active language on the view model's scope,
 * then publishes it to the view data model with isLoading raised during the fetch.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.zenririo.bvgta.qs.domain.abstract_.services.WebContentType
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import kotlinx.coroutines.launch

class WebContentViewModel(
    private val di: DIContainer
) : ViewModel() {
    val viewDataModel = WebContentViewDataModel(viewModelScope, di)

    fun updateContent(type: WebContentType, contentKey: String) {
        viewModelScope.launch {
            viewDataModel.isLoading.value = true

            val assetManagementService = di.services.assetManagementService
            val translationService = di.services.translationService
            // A null active language throws here, before isLoading is reset.
            val activeLanguage = translationService.getActiveLanguage()!!
            val content = assetManagementService.getWebContent(type = type, language = activeLanguage, contentKey = contentKey, forceUpdate = true)

            // Null content keeps the previously shown html, and isLoading is still cleared.
            content?.let {
                viewDataModel.html.value = it
            }

            viewDataModel.isLoading.value = false
        }
    }
}
