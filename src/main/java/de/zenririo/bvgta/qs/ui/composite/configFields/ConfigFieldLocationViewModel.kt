/*
 * View model telling the location field whether the injected accessibility service reports an
 * active screen reader.
 */
package de.zenririo.bvgta.qs.ui.composite.configFields

import androidx.lifecycle.ViewModel
import de.zenririo.bvgta.qs.domain.injected.DIContainer

class ConfigFieldLocationViewModel(
    val di: DIContainer,
) : ViewModel() {
    fun isScreenReaderActive(): Boolean = di.services.accessibilityService.isScreenReaderActive()
}
