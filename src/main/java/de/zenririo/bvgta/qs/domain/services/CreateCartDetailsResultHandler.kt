/*
 * Routes a fetched-cart result through handleResult: CreateCartDetailsDataHandler reads total and
 * items from the map, CreateCartDetailsErrorHandler answers with nulls, and cartId is carried in
 * since the map is never read for it.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem

internal class CreateCartDetailsResultHandler(
    private val service: TicketingServiceImpl,
    private val callback: ((String?, Int?, List<TicketCartItem>?) -> Unit)?,
    private val cartId: String
) : (Result<Any>) -> Unit {
    override operator fun invoke(result: Result<Any>) {
        service.tbeResponseHandleService.handleResult(
            result = result,
            successHandler = CreateCartDetailsDataHandler(service, callback, cartId),
            errorHandler = CreateCartDetailsErrorHandler(callback)
        )
    }
}
