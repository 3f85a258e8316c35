/*
 * Bridges a nullable Stop callback into a suspended coroutine, resuming the stored continuation
 * successfully with the Stop received. A null Stop is passed through as a success, not as a
 * failure.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import de.zenririo.bvgta.qs.domain.store.models.stops.Stop

import kotlin.Result
import kotlin.coroutines.Continuation

@PublishedApi
internal class FirstStopCallback(
    private val continuation: Continuation<Stop?>,
) : (Stop?) -> Unit {
    override fun invoke(p1: Stop?) {
        continuation.resumeWith(Result.success(p1))
    }
}
