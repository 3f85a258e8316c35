/*
 * A view model that only forwards the context and environmentKey to the web view service's
 * openUrlExternally.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomBar

import android.content.Context
import androidx.lifecycle.ViewModel
import de.zenririo.bvgta.qs.domain.injected.DIContainer

class BuyTicketsBottomBarViewModel(
    private val di: DIContainer
) : ViewModel() {

    fun openUrl(context: Context, environmentKey: String) {
        di.services.webViewService.openUrlExternally(context, environmentKey)
    }
}
