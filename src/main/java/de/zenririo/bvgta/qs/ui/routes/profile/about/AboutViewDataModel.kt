/*
 * Holds Compose state whose readers update on change: a loading flag starting false and a tap
 * counter starting at zero.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.about

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import de.zenririo.bvgta.qs.domain.injected.DIContainer
import kotlinx.coroutines.CoroutineScope

class AboutViewDataModel(
    private val scope: CoroutineScope,
    private val di: DIContainer,
) {
    val isLoading = mutableStateOf(false)

    val clickCounter = mutableIntStateOf(0)

}
