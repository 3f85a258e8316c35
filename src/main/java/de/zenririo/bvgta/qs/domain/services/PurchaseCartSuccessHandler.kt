/*
 * Resumes a waiting cart purchase with SUCCESS and ignores the Int carried by the successful
 * response.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseCartSuccessHandler(private val continuation: Continuation<EditTicketResult?>) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        continuation.resume(EditTicketResult.SUCCESS)
    }
}
