/*
 * Receives the repository result of an item-count update and lets the response handle service
 * route it. Successful data goes to UpdateItemCountSuccessHandler, which alone receives the cart
 * id, and failures go to UpdateItemCountErrorHandler; both report to the same callback.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import kotlin.Result

internal class UpdateItemCountResultHandler(
    private val service: TicketingServiceImpl,
    private val cartId: String,
    private val callback: ((EditTicketResult) -> Unit)?
) : (Result<Map<String, Any>>) -> Unit {

    override fun invoke(result: Result<Map<String, Any>>) {

        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandle = UpdateItemCountSuccessHandler(
                service = service,
                cartId = cartId,
                callback = callback
            ),
            errorHandle = UpdateItemCountErrorHandler(service, callback)
        )
    }
}
