/*
 * Builds a TicketProduct from the response map and resumes the waiting coroutine with it.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TicketProductSelectionSuccessHandler(
    private val continuation: Continuation<TicketProduct?>,
    private val service: TicketingServiceImpl
) : (Map<String, Any>) -> Unit {
    override fun invoke(it: Map<String, Any>) {
        // If the assetId key is missing, toString turns the null into the string "null" before the
        // asset is resolved.
        continuation.resume(TicketProduct.fromMap(it, service.resolveAssetForAssetId(
            it["assetId"].toString()
        )))
    }
    
}
