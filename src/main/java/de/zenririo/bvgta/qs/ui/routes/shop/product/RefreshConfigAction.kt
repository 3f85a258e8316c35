/*
 * Applies the route's area, passenger type, credits and segments values to the ticket config and
 * resumes continuation once the validation answers, as the same step inside
 * ProductViewModel.refresh does.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Action that refreshes the ticket config.
 */
internal class RefreshConfigAction(
    private val viewModel: ProductViewModel,
    private val continuation: Continuation<Unit>,
) : () -> Unit {
    override fun invoke() {
        // Empty route values are dropped; when none are left, the continuation resumes at once.
        viewModel.updateConfigForDialogId(
            mutableMapOf<String, String>()
                .putIfNotEmpty("_area", viewModel.viewDataModel.area)
                .putIfNotEmpty("_passengerType", viewModel.viewDataModel.passengerType)
                .putIfNotEmpty("credits", viewModel.viewDataModel.credits)
                .putIfNotEmpty("segments", viewModel.viewDataModel.segments)
        ) { continuation.resume(Unit) }
    }
}
