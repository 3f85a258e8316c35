/*
 * Holds observable HTML text and a loading flag for a web content view, alongside a private
 * coroutine scope and DI container.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.legal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import de.zenririo.bvgta.qs.domain.injected.DIContainer

import kotlinx.coroutines.CoroutineScope

class WebContentViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer
) {

    /**
     * Empty until HTML is assigned.
     */
    val html: MutableState<String> = mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

}
