package de.zenririo.bvgta.qs.ui.routes.shop.product

import kotlinx.coroutines.flow.first

/**
 * Updates the config for the [dialogId] of the product dialog.
 *
 * @param dialogId The id when this was called from the product dialog. Empty [Map] otherwise.
 */
internal suspend fun ProductViewModel.updateConfigForDialogIdCoroutine(
    dialogId: Map<String, String>,
    callback: (Boolean) -> Unit
) {
    // An empty map skips validation and reports success right away. Otherwise the dialog values
    // override the current selected options before validation.
    if (dialogId.isNotEmpty())
        di.services.ticketingService.validateTicketConfig(
            productId = viewDataModel.productId,
            configValues = addOrOverrideConfigOptions(dialogId, viewDataModel.configSelectedOptions.first()),
            callback = callback
        )
    else callback(true)
}
