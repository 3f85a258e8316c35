/*
 * Resumes a waiting validation with a successful Result that holds the TicketProduct built from
 * the response map.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TicketValidationSuccessHandler(
    private val continuation: Continuation<Result<TicketProduct>>,
    private val service: TicketingServiceImpl
) : (Map<String, Any>) -> Unit {
    override fun invoke(it: Map<String, Any>) {
        // The asset is resolved from the map's assetId, and a missing key is passed on as the
        // string "null".
        continuation.resume(Result.success(
            TicketProduct.fromMap(it,
                service.resolveAssetForAssetId(
                    it["assetId"].toString()
                ))
        ))
    }
}
