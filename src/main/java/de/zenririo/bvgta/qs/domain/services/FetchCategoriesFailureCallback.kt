package de.zenririo.bvgta.qs.domain.services

/**
 * Failure callback for load categories request in fetch categories and products.
 *
 * @property callback Additional callback to call.
 */
internal class FetchCategoriesFailureCallback(private val callback: ((Boolean) -> Unit)?) :
    (Throwable) -> Unit {
    /**
     * A request failure reports false, and the store and lastTicketFetch stay unchanged.
     */
    override fun invoke(it: Throwable) {
        callback?.invoke(false)
    }
}
