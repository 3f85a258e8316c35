/*
 * Resumes a suspended coroutine from a status code, always with a successful Result holding
 * SUCCESS or ERROR, so no exception reaches the awaiting code.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import kotlin.coroutines.Continuation

internal class DirectPurchaseStatusHandler(
    private val continuation: Continuation<EditTicketResult>
) : (Int) -> Unit {
    override operator fun invoke(status: Int) {
        // HTTP 200 OK and 204 No Content count as success
        when (status) {
            200, 204 -> {
                continuation.resumeWith(Result.success(EditTicketResult.SUCCESS))
            }

            else -> {
                // Any other status, for example 201 or 404, lands here.
                continuation.resumeWith(Result.success(EditTicketResult.ERROR))
            }
        }
    }
}
