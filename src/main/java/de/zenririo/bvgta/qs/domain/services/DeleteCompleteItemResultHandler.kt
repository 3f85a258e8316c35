/*
 * Routes a delete-item result through handleResult: success writes the map into cart cartId and
 * reports SUCCESS, while an error gives CART_NOT_FOUND plus a DeleteCart dispatch for message 404
 * and ERROR otherwise.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult

internal class DeleteCompleteItemResultHandler(
    private val service: TicketingServiceImpl,
    private val cartId: String,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Result<Any>) -> Unit {
    override operator fun invoke(result: Result<Any>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandler = DeleteCompleteItemDataHandler(service, cartId, callback),
            errorHandler = DeleteCompleteItemErrorHandler(service, callback)
        )
    }
}
