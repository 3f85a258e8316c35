/*
 * Shows a purchase outcome in the loading modal by emitting SUCCESS or ERROR to
 * purchaseInProgress. Only when that state's config reports finished is HIDDEN emitted and the
 * callback invoked with the flag.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState

internal suspend fun ProductViewModel.showPurchaseResult(
    success: Boolean,
    callback: (Boolean) -> Unit,
) {
    if (success) {
        viewDataModel.purchaseInProgress.emit(
            LoadingAnimationModalState.SUCCESS.also {
                // The finish handler is attached before the emit, so it is in place by the time
                // the state is observed.
                it.config.setFinished {
                    viewDataModel.purchaseInProgress.tryEmit(LoadingAnimationModalState.HIDDEN)
                    callback(true)
                }
            }
        )
    } else {
        viewDataModel.purchaseInProgress.emit(
            LoadingAnimationModalState.ERROR.also {
                it.config.setFinished {
                    viewDataModel.purchaseInProgress.tryEmit(LoadingAnimationModalState.HIDDEN)
                    callback(false)
                }
            }
        )
    }
}
