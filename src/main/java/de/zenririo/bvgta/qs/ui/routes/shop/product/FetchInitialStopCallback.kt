/*
 * Bridges a Boolean callback into a suspended coroutine: invoking it resumes the stored
 * continuation successfully with the received flag.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import kotlin.Result
import kotlin.coroutines.Continuation

@PublishedApi
internal class FetchInitialStopCallback(
    private val continuation: Continuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        continuation.resumeWith(Result.success(p1))
    }
}
